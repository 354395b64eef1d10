/*
 * Reacts to an app installation on the detail screen: it refreshes the downloading count, then, if
 * the installed package is the one the Activity shows, switches it to download state 4 and
 * displays the new AppLauncherInfo.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.ui.market.OnlineAppDetailActivity;

/**
 * A task that notifies the AppMarket Activity that a new application
 * has been installed.
 */
public final class AppInstalledNotifier implements Runnable {

	/**
	 * Enclosing Activity.
	 */
	final OnlineAppDetailActivity activity;

	/**
	 * App information for the application that has been installed.
	 */
	final AppLauncherInfo appInfo;

	/**
	 * Creates a new task to notify the Activity of app installation progress.
	 * 
	 * @param activity Enclosing AppMarket Activity.
	 * @param appInfo App information for the installed app.
	 */
	public AppInstalledNotifier(OnlineAppDetailActivity activity,
			AppLauncherInfo appInfo) {
		this.activity = activity;
		this.appInfo = appInfo;
	}

	/**
	 * Matching is by package name, so installs of other packages only refresh the count; appInfo
	 * and its packageName must be non-null.
	 */
	@Override
	public final void run() {
		// Refresh the download notification area count
		HomeUtils.refreshDownloadingCount(activity);
		// Refresh the UI based on whether the given package name corresponds
		// to the package represented by the Activity
		if (appInfo.packageName.equals(OnlineAppDetailActivity
				.getPackageName(activity))) {
			OnlineAppDetailActivity.refreshDownloadState(activity, 4);
			OnlineAppDetailActivity.setPackageAppInfo(activity, appInfo);
		}
	}
}
