/*
 * Checks whether the app shown by an OnlineAppDetailActivity matches the URL registered for
 * download and, if so, switches the detail screen to state 3, after refreshing the downloading
 * count.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.ui.market.OnlineAppDetailActivity;

/**
 * A task that checks if the online app in question is being installed, and
 * updates the UI if it is.
 */
public final class AppInstallingChecker implements Runnable {

	/**
	 * Enclosing Activity.
	 */
	final OnlineAppDetailActivity activity;

	/**
	 * ID of the app in question.
	 */
	final String appId;

	/**
	 * Creates a new checker for the given app ID.
	 * 
	 * @param activity Enclosing Activity.
	 * @param appId ID of the app in question.
	 */
	public AppInstallingChecker(OnlineAppDetailActivity activity, String appId) {
		this.activity = activity;
		this.appId = appId;
	}

	/**
	 * The count refresh always runs; only the isSameUrl match, the same test AppDownloadingChecker
	 * uses, selects state 3 here instead of 1.
	 */
	@Override
	public final void run() {
		// Refresh the download notification area count
		HomeUtils.refreshDownloadingCount(activity);
		// Check if this application is being downloaded
		if (DownloadTaskRegistry.isSameUrl(appId,
				OnlineAppDetailActivity.getDownloadUrlOf(activity)))
			OnlineAppDetailActivity.refreshDownloadState(activity, 3);
	}
}
