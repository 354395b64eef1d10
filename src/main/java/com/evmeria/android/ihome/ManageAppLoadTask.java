/*
 * On each run starts a new ManageApkLoadThread for the activity, so the loading happens on that
 * thread and not on the caller's.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.appstore.ManageApkHDActivity;

/**
 * Reloads both lists of the download manager.
 */
public final class ManageAppLoadTask implements Runnable {
	final ManageApkHDActivity activity;

	public ManageAppLoadTask(ManageApkHDActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		new ManageApkLoadThread(this.activity).start();
	}
}
