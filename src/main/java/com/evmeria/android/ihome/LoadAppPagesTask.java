/*
 * Builds each page's item list on a background thread, asks the UI thread to create the matching
 * grid, and finally asks it to refresh the pager. The task keeps the fragment's grids and
 * gridItems lists from construction. It therefore keeps filling the lists that existed when it was
 * made, even if a reload has since replaced them.
 */
package com.evmeria.android.ihome;

import android.util.SparseArray;

import com.evmeria.android.view.DragGridView;

import java.util.ArrayList;
import java.util.Iterator;

final class LoadAppPagesTask implements Runnable {
	final ConfigAppWallFragment fragment;
	final ArrayList<ArrayList<SparseArray<Object>>> gridItems;
	final ArrayList<DragGridView> grids;

	LoadAppPagesTask(ConfigAppWallFragment fragment) {
		this.fragment = fragment;
		this.gridItems = fragment.gridItems;
		this.grids = fragment.grids;
	}

	// item keys: 4 = view type, 7 = app info, 8 = package name
	@Override
	public final void run() {
		int page;
		for(page = 0; page < AppWallConfig.pageCount; ++page) {
			this.gridItems.add(new ArrayList());
			ArrayList packages = IlauncherDatabase.getInstance().getDeskAppPackages("cus", this.fragment.kidId, String.valueOf(page));
			if(packages != null) {
				Iterator iterator = packages.iterator();
				while(true) {
					if(!iterator.hasNext()) {
						break;
					}

					Object data = iterator.next();
					JsonMap row = (JsonMap) data;
					// Rows whose component AppUtils cannot resolve are skipped, so a page shows
					// only apps it can resolve.
					AppLauncherInfo appLauncherInfo = AppUtils.getComponentInfo(row.getString("packagename"), row.getString("classname"));
					if(appLauncherInfo != null) {
						SparseArray array = new SparseArray();
						// View type 3 marks an ordinary app tile.
						array.put(4, 3);
						array.put(7, appLauncherInfo);
						array.put(8, appLauncherInfo.packageName);
						this.gridItems.get(page).add(array);
					}
				}
			}

			AppLauncherInfo deleteInfo = new AppLauncherInfo();
			SparseArray<Object> deleteItem = new SparseArray();
			deleteItem.put(4, 12);
			deleteItem.put(7, deleteInfo);
			deleteItem.put(8, deleteInfo.packageName);
			// Inserting the delete tile and then the add tile at index 0 leaves add first and
			// delete second, ahead of the apps. The click and count handlers rely on these two
			// fixed tiles.
			this.gridItems.get(page).add(0, deleteItem);

			AppLauncherInfo addInfo = new AppLauncherInfo();
			SparseArray<Object> addItem = new SparseArray();
			addItem.put(4, 11);
			addItem.put(7, addInfo);
			addItem.put(8, addInfo.packageName);
			this.gridItems.get(page).add(0, addItem);
			this.fragment.getActivity().runOnUiThread(new CreatePageRunnable(this, page));
		}

		this.fragment.getActivity().runOnUiThread(new RefreshPagerRunnable(this));
	}
}
