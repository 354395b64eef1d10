/*
 * Builds one page's DragGridView on the UI thread from the task's item list for that position. The
 * grid gets five columns, 24 px spacing, density-scaled padding, a transparent selector and a
 * click listener bound to the page index. It is appended to the task's own grids list, so these
 * posts must run in page order for list index to match page number.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.view.DragGridView;

final class CreatePageRunnable implements Runnable {
	final LoadAppPagesTask task;
	final int position;

	CreatePageRunnable(LoadAppPagesTask task, int position) {
		this.task = task;
		this.position = position;
	}

	@Override
	public final void run() {
		ConfigAppWallFragment fragment = this.task.fragment;
		fragment.currentGrid = new DragGridView(fragment.getActivity());
		fragment.currentGrid.setAdapter(new AppWallGridAdapter(fragment.getActivity(), this.task.gridItems.get(position)));
		fragment.currentGrid.setNumColumns(5);
		fragment.currentGrid.setHorizontalSpacing(24);
		fragment.currentGrid.setVerticalSpacing(24);
		// Padding scales with AppWallConfig.density; at scale 1.5 each side is 48 px, with no
		// bottom padding.
		fragment.currentGrid.setPadding((int)(AppWallConfig.density * 32f), (int)(AppWallConfig.density * 32f), (int)(AppWallConfig.density * 32f), 0);
		fragment.currentGrid.setSelector(android.R.color.transparent);
		fragment.currentGrid.setOnItemClickListener(new AppWallItemClickListener(fragment, position));
		this.task.grids.add(fragment.currentGrid);
	}
}
