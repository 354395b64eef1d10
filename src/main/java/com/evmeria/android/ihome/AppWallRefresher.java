/*
 * Rebuilds the wall layout for the currently selected page index, then triggers loading of its
 * contents.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.AppWallActivity;

public final class AppWallRefresher implements Runnable {
	final AppWallActivity activity;

	public AppWallRefresher(final AppWallActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		AppWallActivity.setupLayout(this.activity, AppWallActivity.getPageIndex(this.activity));
		AppWallActivity.triggerLoading(this.activity);
	}
}
