/*
 * When run, asks HomeUtils to refresh the downloading count for the given search activity, and
 * does nothing else.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.appstore.AppStoreSearchActivity;

public final class HideInputRunnable implements Runnable {
	final AppStoreSearchActivity activity;
	public HideInputRunnable(AppStoreSearchActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void run() {
		HomeUtils.refreshDownloadingCount(this.activity);
	}
}
