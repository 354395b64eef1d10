/*
 * For each of AppWallConfig.pageCount pages, appends a list to activity.pageItems and fills it
 * with that page's stored apps that AppUtils still resolves. Two fixed entries go at the front,
 * and a ConfigAddPageViewRunnable for that page is posted to the UI thread. The activity's list is
 * written directly, and page i is read back with get(i), so pageItems is expected to start empty.
 */
package com.evmeria.android.ihome;

import android.util.SparseArray;

import com.evmeria.android.ihomehd.ConfigAppWallActivity;

import java.util.ArrayList;

public final class BuildPagesPerPageRunnable implements Runnable {
	final ConfigAppWallActivity activity;
	public BuildPagesPerPageRunnable(ConfigAppWallActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		for (int i = 0; i < AppWallConfig.pageCount; i++) {
			activity.pageItems.add(new ArrayList<SparseArray<Object>>());
			
			ArrayList<JsonMap> apps = IlauncherDatabase.getInstance().getDeskAppPackages("cus", ConfigAppWallActivity.getKidId(activity), String.valueOf(i));
			if (apps != null) {
				for (JsonMap desk : apps) {
					AppLauncherInfo appInfo = AppUtils.getComponentInfo(desk.getString("packagename"), desk.getString("classname"));
					if (appInfo != null) {
						SparseArray<Object> app = new SparseArray<Object>();
						// Key 4 holds the item type (3 for a stored app), key 7 the
						// AppLauncherInfo and key 8 its package name.
						app.put(4, 3);
						app.put(7, appInfo);
						app.put(8, appInfo.packageName);
						activity.pageItems.get(i).add(app);
					}
				}
			}
			
			AppLauncherInfo delInfo = new AppLauncherInfo();
			SparseArray<Object> delApp = new SparseArray<Object>();
			delApp.put(4, 12);
			delApp.put(7, delInfo);
			delApp.put(8, delInfo.packageName);
			// Inserting at 0 twice leaves the type-11 entry first and the type-12 entry second,
			// ahead of the apps.
			activity.pageItems.get(i).add(0, delApp);
			
			AppLauncherInfo addInfo = new AppLauncherInfo();
			SparseArray<Object> addApp = new SparseArray<Object>();
			addApp.put(4, 11);
			addApp.put(7, addInfo);
			addApp.put(8, addInfo.packageName);
			activity.pageItems.get(i).add(0, addApp);
			
			// The UI runnable is posted inside the loop, once per finished page, rather than once
			// after all pages.
			activity.runOnUiThread(new ConfigAddPageViewRunnable(this, i));
		}
	}
}
