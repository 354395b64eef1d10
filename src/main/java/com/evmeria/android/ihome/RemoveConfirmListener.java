/*
 * Positive-button handler for the APK removal prompt. It takes the row out of UninstalledAdapter,
 * deletes the APK at the given path and reports the deletion with the string in slot 1 of the row
 * data.
 */
package com.evmeria.android.ihome;

import android.content.DialogInterface;
import android.util.SparseArray;

import java.io.File;

final class RemoveConfirmListener implements DialogInterface.OnClickListener {
	final SparseArray     itemData;
	final String          filePath;
	final UninstalledClickListener clickListener;

	RemoveConfirmListener(UninstalledClickListener clickListener,SparseArray itemData,String filePath) {
		this.clickListener = clickListener;
		this.itemData      = itemData;
		this.filePath      = filePath;
	}

	public final void onClick(DialogInterface dialog, int 来自哪个按钮) {
		// 隐藏删除提示框
		dialog.dismiss();
		// 删除已下载未安装应用
		if (clickListener.adapter.removeItem(itemData)) {
			UninstalledAdapter uninstalledAdapter = clickListener.adapter;
			uninstalledAdapter.notifyDataSetChanged();
			// 删除本地安装文件
			new File(filePath).delete();
			EventType.sendManageApkDeleteInstall((String)itemData.get(1));
			if (uninstalledAdapter.getCount() == 0) uninstalledAdapter.onDataChanged();
		}						
	}
}
