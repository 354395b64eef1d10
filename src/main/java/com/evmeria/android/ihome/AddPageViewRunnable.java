/*
 * Posted to the UI thread by AppListLoadRunnable once a page's grid data is built, it adds that
 * page's view to the drag layout.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.AppWallActivity;

final class AddPageViewRunnable implements Runnable {
	final AppListLoadRunnable owner;
	final int index;

	AddPageViewRunnable(final AppListLoadRunnable owner, final int index) {
		this.owner = owner;
		this.index = index;
	}

	public final void run() {
		AppWallActivity.getDragLayout(this.owner.activity).addView(AppWallActivity.createPageView(this.owner.activity, this.index));
	}
}
