/*
 * Background thread that looks up an AppLauncherInfo by app ID and hands any result to the detail
 * Activity through AppInfoUiRunnable on the UI thread.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.ui.market.OnlineAppDetailActivity;

/**
 * A task that loads the AppLauncherInfo
 * object for a package in question and, if found,
 * passes it to the Activity on the UI thread.
 */
public final class AppInfoLoadThread extends Thread {

	/**
	 * The Activity for which the child process loads the AppLauncherInfo data.
	 * When the loading is complete, the loaded data is set on the Activity.
	 */
	final OnlineAppDetailActivity activity;

	/**
	 * The ID of the app to load.
	 */
	final String appId;

	/**
	 * Creates a new child load Thread.
	 * 
	 * @param activity The Activity for which the child process loads the
	 * AppLauncherInfo data.
	 * @param appId The ID of the app to load.
	 */
	public AppInfoLoadThread(OnlineAppDetailActivity activity, String appId) {
		super();
		this.activity = activity;
		this.appId = appId;
	}

	/**
	 * The lookup runs on this thread, off the UI; a null result posts nothing, so the Activity
	 * keeps whatever info it already shows.
	 */
	@Override
	public final void run() {
		// Load the AppLauncherInfo object
		AppLauncherInfo appInfo = AppUtils.getLauncherInfo(appId);
		// Set the data on the UI
		if (appInfo != null)
			activity.runOnUiThread(new AppInfoUiRunnable(this, appInfo));
	}
}
