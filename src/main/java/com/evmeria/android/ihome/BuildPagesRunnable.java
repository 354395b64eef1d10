/*
 * Builds every page's item list into a fresh local structure and then hands the whole set to the
 * UI thread through ApplyPagesRunnable, which replaces activity.pageItems. Each page holds the
 * apps stored for it in IlauncherDatabase whose component AppUtils still finds, preceded by a
 * type-11 entry and a type-12 entry.
 */
package com.evmeria.android.ihome;

import android.util.SparseArray;

import com.evmeria.android.ihomehd.ConfigAppWallActivity;

import java.util.ArrayList;

public final class BuildPagesRunnable implements Runnable {
	final ConfigAppWallActivity activity;
	public BuildPagesRunnable(ConfigAppWallActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		ArrayList<ArrayList<SparseArray<Object>>> pages = new ArrayList<ArrayList<SparseArray<Object>>>();
		
		for (int i = 0; i < AppWallConfig.pageCount; i++) {
			pages.add(new ArrayList<SparseArray<Object>>());
			
			// Page numbers are passed as strings, so page 0 is "0". A null result leaves the page
			// with only the two fixed entries.
			ArrayList<JsonMap> apps = IlauncherDatabase.getInstance().getDeskAppPackages("cus", ConfigAppWallActivity.getKidId(activity), String.valueOf(i));
			if (apps != null) {
				for (JsonMap desk : apps) {
					AppLauncherInfo appInfo = AppUtils.getComponentInfo(desk.getString("packagename"), desk.getString("classname"));
					if (appInfo != null) {
						SparseArray<Object> app = new SparseArray<Object>();
						app.put(4, 3);
						app.put(7, appInfo);
						app.put(8, appInfo.packageName);
						pages.get(i).add(app);
					}
				}
			}
			
			AppLauncherInfo delInfo = new AppLauncherInfo();
			SparseArray<Object> delApp = new SparseArray<Object>();
			delApp.put(4, 12);
			delApp.put(7, delInfo);
			delApp.put(8, delInfo.packageName);
			pages.get(i).add(0, delApp);
			
			AppLauncherInfo addInfo = new AppLauncherInfo();
			SparseArray<Object> addApp = new SparseArray<Object>();
			addApp.put(4, 11);
			addApp.put(7, addInfo);
			addApp.put(8, addInfo.packageName);
			// With stored apps A and B, the page ends up as [type 11, type 12, A, B].
			// GridItemClickListener treats a size of 2 as a page with no apps.
			pages.get(i).add(0, addApp);
		}
		
		activity.runOnUiThread(new ApplyPagesRunnable(this, pages));
	}
}
