/*
 * A Runnable that, each time it runs, refreshes the downloading count of the given app store
 * activity through HomeUtils.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.appstore.AppStoreActivity;

public final class AppStoreRefreshTask implements Runnable {

	public AppStoreRefreshTask(AppStoreActivity appStoreActivity) {
		super();
		activity = appStoreActivity;
	}

	@Override
	public final void run() {
		HomeUtils.refreshDownloadingCount(activity);
	}

	final AppStoreActivity activity;
}
