/*
 * Moves a dragged item from the page pageNum steps before AppWallConfig.currentPage onto the
 * current page. The item is removed from the source list, then inserted at newPosition or
 * appended. Both grid adapters are refreshed, and the current page's order is written to the
 * database. For example, with currentPage 2 and pageNum 1 the source is page 1; with pageNum 0
 * source and target are the same list.
 */
package com.evmeria.android.ihome;

import android.util.SparseArray;

import com.evmeria.android.ihomehd.AppWallActivity;
import com.evmeria.android.ihomehd.core.MyApplication;

public final class DragMoveListener implements CrossPageMoveListener {

	final AppWallActivity activity;
	
	public DragMoveListener(final AppWallActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onDragPosition(final int oldPosition, final int newPosition, final int pageNum) {
		final SparseArray<Object> object = this.activity.gridData.get(AppWallConfig.currentPage - pageNum).get(oldPosition);
		this.activity.gridData.get(AppWallConfig.currentPage - pageNum).remove(oldPosition);
		// An index past the end or -1 appends: a target of size 5 with newPosition 7 puts the item
		// at index 5.
		if (newPosition > this.activity.gridData.get(AppWallConfig.currentPage).size() - 1 || newPosition == -1) {
			this.activity.gridData.get(AppWallConfig.currentPage).add(this.activity.gridData.get(AppWallConfig.currentPage).size(), object);
		} else {
			this.activity.gridData.get(AppWallConfig.currentPage).add(newPosition, object);
		}
		final AppWallGridAdapter adapter1 = (AppWallGridAdapter) this.activity.grids.get(AppWallConfig.currentPage - pageNum).getAdapter();
		adapter1.notifyDataSetChanged();
		final AppWallGridAdapter adapter2 = (AppWallGridAdapter) this.activity.grids.get(AppWallConfig.currentPage).getAdapter();
		adapter2.notifyDataSetChanged();
		final IlauncherDatabase sqlite = IlauncherDatabase.getInstance();
		// Each item on the target page has its index i stored, keyed by the package name in slot
		// 8, the user id and the page number.
		for (int i = 0; i < this.activity.gridData.get(AppWallConfig.currentPage).size(); i++) {
			final String packagename = (String) this.activity.gridData.get(AppWallConfig.currentPage).get(i).get(8);
			sqlite.updateDeskAppPosition(packagename, MyApplication.getInstance().userId, String.valueOf(AppWallConfig.currentPage), i);
		}
		StatAgent.onEvent(this.activity, "drag_move");
	}
}
