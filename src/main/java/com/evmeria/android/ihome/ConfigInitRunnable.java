/*
 * Reads the activity's current page through ConfigAppWallActivity.getCurrentPage, ignoring the
 * returned value, and then starts loading with startLoading.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.ConfigAppWallActivity;

public final class ConfigInitRunnable implements Runnable {
	final ConfigAppWallActivity activity;
	public ConfigInitRunnable(ConfigAppWallActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		ConfigAppWallActivity.getCurrentPage(activity);
		ConfigAppWallActivity.startLoading(activity);
	}
}
