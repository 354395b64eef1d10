/*
 * Rebuilds the app wall on the UI thread, rebinding the pager at the current page before starting
 * a fresh load.
 */
package com.evmeria.android.ihome;

final class ReloadAppWallRunnable implements Runnable {
	final ConfigAppWallFragment fragment;

	ReloadAppWallRunnable(ConfigAppWallFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		this.fragment.setupPage(this.fragment.currentPage);
		this.fragment.loadPages();
	}
}
