/*
 * Appends each given app as an installed-app cell to the page at index in gridData, then gives
 * that page's grid a new adapter over the updated list.
 */
package com.evmeria.android.ihome;

import android.util.SparseArray;

import com.evmeria.android.ihomehd.AppWallActivity;

import java.util.ArrayList;

public final class AppGridPopulator implements Runnable {
	final AppWallActivity activity;
	final Integer index;
	final ArrayList apps;

	public AppGridPopulator(final AppWallActivity activity, final Integer index, final ArrayList apps) {
		this.activity = activity;
		this.index = index;
		this.apps = apps;
	}

	public final void run() {
		// Returns without change when gridData is null or the index is past its end, e.g. index 3
		// with 3 pages.
		if ((this.activity.gridData == null) || (this.index.intValue() >= this.activity.gridData.size())) {
			return;
		}

		for (final AppLauncherInfo appInfo : (ArrayList<AppLauncherInfo>) this.apps) {
			final SparseArray<Object> item = new SparseArray<Object>();
			// Same cell layout the loader uses: key 4 kind 3 (installed app), key 7 the info, key
			// 8 the package name.
			item.put(4, 3);
			item.put(7, appInfo);
			item.put(8, appInfo.packageName);
			this.activity.gridData.get(this.index).add(item);
		}

		// Grids are bounds-checked separately, since grids may be shorter than gridData.
		if ((this.activity.grids != null) && (this.index.intValue() < this.activity.grids.size())) {
			this.activity.grids.get(this.index).setAdapter(new AppWallGridAdapter(this.activity, this.activity.gridData.get(this.index.intValue())));
		}
	}
}
