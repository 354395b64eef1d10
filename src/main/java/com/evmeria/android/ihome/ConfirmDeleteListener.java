/*
 * Positive-button handler for the download delete prompt. Once the row leaves the adapter, it
 * deletes the download task, removes the partial .tmp file and the registry entry, and drops the
 * desk-app record unless that package still appears in the desk list.
 */
package com.evmeria.android.ihome;

import android.content.DialogInterface;
import android.util.SparseArray;

import java.io.File;
import java.util.ArrayList;

final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
	final SparseArray     itemData;
	final String          downloadUrl;
	final DeleteClickListener clickListener;

	ConfirmDeleteListener(DeleteClickListener clickListener,SparseArray itemData,String downloadUrl) {
		this.clickListener = clickListener;
		this.itemData      = itemData;
		this.downloadUrl   = downloadUrl;
	}

	public final void onClick(final DialogInterface dialog, int 来自哪个按钮) {
		// 隐藏删除提示框
		dialog.dismiss();		
		// Everything below runs only when the row was actually in the list, so a second confirm on
		// the same row finds nothing to remove and does nothing.
		if (clickListener.adapter.removeItem(itemData)) {
			// 删除下载任务
			if (!StringUtils.isEmpty(downloadUrl)) {
				DownloadManager.getInstance().deleteTask(downloadUrl);
				EventType.sendManageApkDeleteDownload(downloadUrl);
			}
			// Slot 2 of the row data holds the DownloadInfo, the same slot DownloadingAdapter
			// reads.
			DownloadInfo task = (DownloadInfo)itemData.get(2);
			// 删除未完成的临时下载文件
			if (task != null) {
				// The partial file name is the final name plus .tmp, e.g. dir "d/" and name
				// "a.apk" give "d/a.apk.tmp".
				File downloadFile = new File(task.localDirPath + task.fileName+ ".tmp");
				if (downloadFile.exists() || !downloadFile.isDirectory())
					downloadFile.delete();
				DownloadTaskRegistry.remove(task.url);

				// 若包名不在桌面应用列表中，则删除对应记录
				String dbPackageName = IlauncherDatabase.getInstance().getMarketAppPackageByUrl(task.url);
				ArrayList<JsonMap> dbDiscoverPackages = IlauncherDatabase.getInstance().getCusDeskAppPackages();
				// Stays true unless the package found by URL equals a packagename in the desk
				// list; a null package name never matches, so that case also takes the delete
				// branch.
				boolean isRemoveDataDiscover = true;//表示：是否删除discover表对应记录
				if (dbDiscoverPackages != null) {
					for (JsonMap data : dbDiscoverPackages) {
						String dbApkPathKey = data.getString("packagename");
						if (dbPackageName != null && dbPackageName.equals(dbApkPathKey)) {
							isRemoveDataDiscover = false;
							break;//跳出循环
						}
					}
				}
                if(isRemoveDataDiscover){
                    IlauncherDatabase.getInstance().deleteDeskAppPackage(dbPackageName);
                    DownloadTaskRegistry.remove(task.url);
                }
			}
		}							
	}
}
