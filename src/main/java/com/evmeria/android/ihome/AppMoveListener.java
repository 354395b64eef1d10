/*
 * Moves a dragged grid item from one page to the current page and saves the new order. onDrag
 * takes the item at currentIndex from the page that is type pages before
 * AppWallConfig.currentPage. It inserts the item into the current page at fromIndex or at the end.
 * It then refreshes both grids' adapters and writes every current-page position to
 * IlauncherDatabase.
 */
package com.evmeria.android.ihome;

import android.util.SparseArray;

import com.evmeria.android.ihomehd.ConfigAppWallActivity;

public final class AppMoveListener implements DragPositionListener {
	final ConfigAppWallActivity activity;
	public AppMoveListener(ConfigAppWallActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDrag(int currentIndex, int fromIndex, int type) {
		// The item is read before it is removed, because the removal shifts every later index down
		// by one.
		SparseArray<Object> item = activity.pageItems.get(AppWallConfig.currentPage - type).get(currentIndex);
		activity.pageItems.get(AppWallConfig.currentPage - type).remove(currentIndex);
		// A fromIndex of -1 or one past the last index appends the item: with 5 items on the
		// current page, fromIndex 7 inserts at index 5.
		if (fromIndex > activity.pageItems.get(AppWallConfig.currentPage).size() - 1 || fromIndex == -1)
			activity.pageItems.get(AppWallConfig.currentPage).add(activity.pageItems.get(AppWallConfig.currentPage).size(), item);
		else
			activity.pageItems.get(AppWallConfig.currentPage).add(fromIndex, item);

		((AppWallGridAdapter) activity.gridViews.get(AppWallConfig.currentPage - type).getAdapter()).notifyDataSetChanged();
		((AppWallGridAdapter) activity.gridViews.get(AppWallConfig.currentPage).getAdapter()).notifyDataSetChanged();

		IlauncherDatabase db = IlauncherDatabase.getInstance();
		for (int i = 0; i < activity.pageItems.get(AppWallConfig.currentPage).size(); i++) {
			// Entries with no key-8 value are skipped, but the saved position is still i, the
			// entry's index in the whole list.
			if (activity.pageItems.get(AppWallConfig.currentPage).get(i).get(8) != null) {
				db.updateDeskAppPosition(
						(String) activity.pageItems.get(AppWallConfig.currentPage).get(i).get(8),
						ConfigAppWallActivity.getKidId(activity),
						String.valueOf(AppWallConfig.currentPage), i);
			}
		}
	}
}
