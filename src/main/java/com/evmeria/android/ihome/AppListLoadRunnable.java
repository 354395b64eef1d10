/*
 * Builds the app wall's per-page cell data from the desk database and queues page views on the UI
 * thread. For each of AppWallConfig.pageCount pages it reads the stored app records and turns each
 * into a cell: an installed app, a running download, or a market app to download. Records that
 * match none of these are deleted from the database. After each page it posts an
 * AddPageViewRunnable. When all pages are done it sets whether the download area shows and posts
 * UpdateViewsRunnable. The UI thread runs posted work in order, so that runnable comes after every
 * page view.
 */
package com.evmeria.android.ihome;

import android.util.SparseArray;

import com.evmeria.android.ihomehd.AppWallActivity;
import com.evmeria.android.ihomehd.core.MyApplication;

import java.util.ArrayList;
import java.util.Map;

public final class AppListLoadRunnable implements Runnable {
	final AppWallActivity activity;

	public AppListLoadRunnable(final AppWallActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		// Cleared first, so the flag reflects only the market cells found in this pass.
		AppWallActivity.setShowDeleteArea(this.activity, false);
		final Map downloadTasks = DownloadTaskRegistry.getTaskMap();
		boolean hasDownloadArea = false;

		for (int pageIdx = 0; pageIdx < AppWallConfig.pageCount; ++pageIdx) {
			// A list is added even for a page with no records, so the gridData index always
			// matches pageIdx.
			this.activity.gridData.add(new ArrayList<SparseArray<Object>>());

			final ArrayList<JsonMap> appRecords = IlauncherDatabase.getInstance().getDeskAppPackages(
					"cus",
					MyApplication.getInstance().userId,
					String.valueOf(pageIdx)
					);

			if (appRecords != null) {
				for (final JsonMap record : appRecords) {
					final String pkgName = record.getString("packagename");
					final AppLauncherInfo launcherInfo = AppUtils.getComponentInfo(
							record.getString("packagename"),
							record.getString("classname")
							);

					// key 4 holds the item kind: 3 installed app, 2 running download, 1 market app to download
					if (launcherInfo != null) {
						final SparseArray<Object> item = new SparseArray<Object>();
						item.put(4, 3);
						item.put(7, launcherInfo);
						item.put(8, launcherInfo.packageName);
						this.activity.gridData.get(pageIdx).add(item);
						continue;
					}

					// A package that is not installed but has an entry in the task map becomes a
					// kind-2 cell holding that task.
					if ((downloadTasks != null) && downloadTasks.containsKey(pkgName)) {
						final SparseArray<Object> item = new SparseArray<Object>();
						item.put(4, 2);
						item.put(6, downloadTasks.get(pkgName));
						item.put(8, pkgName);
						this.activity.gridData.get(pageIdx).add(item);
						continue;
					}

					final JsonMap marketInfo = IlauncherDatabase.getInstance().getMarketAppByPackage(pkgName);
					if (marketInfo != null) {
						final String downloadUrl = marketInfo.getString("app_download_url");
						if (!StringUtils.isEmpty(downloadUrl)) {
							final SparseArray<Object> item = new SparseArray<Object>();
							DownloadInfo downloadInfo = DownloadTaskRegistry.getDownloadInfo(downloadUrl);

							// A stored DownloadInfo is reused only when it reports not valid;
							// otherwise a fresh one is made.
							if ((downloadInfo != null) && !downloadInfo.isValid()) {
								item.put(4, 1);
								item.put(5, new Object[]{ marketInfo, downloadInfo });
								item.put(8, pkgName);
							} else {
								downloadInfo = new DownloadInfo(downloadUrl, "apk");
								// Not queued: it counts as paused until the cell is tapped.
								downloadInfo.setValid(true);
								item.put(4, 1);
								item.put(5, new Object[]{ marketInfo, downloadInfo });
								item.put(8, pkgName);
							}

							this.activity.gridData.get(pageIdx).add(item);
							hasDownloadArea = true;
						}
					} else {
						IlauncherDatabase.getInstance().deleteDeskAppPackage(pkgName);
					}
				}
			}

			this.activity.runOnUiThread(new AddPageViewRunnable(this, pageIdx));
		}

		AppWallActivity.setShowDeleteArea(this.activity, hasDownloadArea);
		this.activity.runOnUiThread(new UpdateViewsRunnable(this));
	}
}
