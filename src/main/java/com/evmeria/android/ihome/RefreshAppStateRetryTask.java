/*
 * Only refreshes the activity's downloading count through HomeUtils and leaves the shown app's
 * download state unchanged.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.ui.market.OnlineAppDetailActivity;

/**
 * Same logic as RefreshAppStateTask.
 */
public final class RefreshAppStateRetryTask implements Runnable {
    final OnlineAppDetailActivity activity;

    public RefreshAppStateRetryTask(OnlineAppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HomeUtils.refreshDownloadingCount(activity);
    }
}
