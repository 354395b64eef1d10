/*
 * Background thread that loads both lists of the manage activity and posts them through its
 * handler. It first sends the registry's install items and sets the install-loaded flag to match.
 * It then builds a second list from the database downloads, pairing each with its market app info.
 */
package com.evmeria.android.ihome;

import android.util.SparseArray;

import com.evmeria.android.ihomehd.appstore.ManageApkHDActivity;

import java.util.ArrayList;
import java.util.List;

public final class ManageApkLoadThread extends Thread {
	final ManageApkHDActivity activity;
	public ManageApkLoadThread(ManageApkHDActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void run() {
		ArrayList<SparseArray<Object>> installedApps = DownloadTaskRegistry.getInstallItems();
		if(installedApps != null && installedApps.size() > 0){
			ManageApkHDActivity.setInstallLoaded(this.activity, true);
			ManageApkHDActivity.getHandler(activity).sendDownloads(installedApps);
		}else{
			ManageApkHDActivity.setInstallLoaded(this.activity, false);
			ManageApkHDActivity.getHandler(activity).sendDownloadsEmpty();
		}
		List<DownloadInfo> uninstalledTasks = IlauncherDatabase.getInstance().getDownloads();
		ArrayList<SparseArray<Object>> uninstalledApps = new ArrayList<SparseArray<Object>>();
		if(uninstalledTasks != null){
			for(DownloadInfo task : uninstalledTasks){
				JsonMap appInfo = IlauncherDatabase.getInstance().getMarketAppByDownloadUrl(task.url);
				// A download with no market app entry for its URL is dropped from the list.
				if(appInfo != null){
					SparseArray<Object> items = new SparseArray<Object>();
					items.put(1, appInfo);
					DownloadInfo installedTask = DownloadTaskRegistry.getDownloadInfo(task.url);
					// The registry's task is reused only when it exists and isValid() returns
					// false. Otherwise the database task is registered and stored under key 2.
					if(installedTask == null || installedTask.isValid()){
						DownloadTaskRegistry.registerTask(task);
						items.put(2, task);					
					}else{
						items.put(2, installedTask);
					}				
					uninstalledApps.add(items);
				}
			}
		}
		// The empty message is sent whenever no download matched a market app, even if the
		// database returned rows.
		if(uninstalledApps.size() == 0){
			ManageApkHDActivity.getHandler(activity).sendInstallsEmpty();
		}else{
			ManageApkHDActivity.getHandler(activity).sendInstalls(uninstalledApps);
		}
	}
}
