package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.ui.market.OnlineAppDetailActivity;

/**
 * Refreshes the downloading count for the app detail page.
 */
public final class RefreshAppStateTask implements Runnable {
    final OnlineAppDetailActivity activity;

    public RefreshAppStateTask(OnlineAppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Nothing else on the page is touched, so the shown download state stays as it was.
        HomeUtils.refreshDownloadingCount(activity);
    }
}
