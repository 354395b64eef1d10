/*
 * Runnable bound to one AppMarketCollectActivity that refreshes that Activity's downloading count
 * through HomeUtils each time it runs; it keeps no other state, so it can be posted repeatedly.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.ui.market.AppMarketCollectActivity;

/**
 * A task that refreshes the download notification area count.
 */
public final class CollectActivityRefresher implements Runnable {

	/**
	 * Enclosing Activity.
	 */
	final AppMarketCollectActivity activity;

	/**
	 * Creates a new Activity refresher for the given Activity.
	 * 
	 * @param activity Enclosing Activity.
	 */
	public CollectActivityRefresher(AppMarketCollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		HomeUtils.refreshDownloadingCount(activity);
	}
}
