package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.ui.market.OnlineAppDetailActivity;

/**
 * Refreshes the downloading count and, if the task belongs to the shown app,
 * sets its download state to 2.
 */
public final class ReloadStateTask implements Runnable {
    final OnlineAppDetailActivity activity;
    final String packageName;

    public ReloadStateTask(OnlineAppDetailActivity activity, String pkg) {
        this.activity = activity;
        this.packageName = pkg;
    }

    @Override
    public void run() {
        HomeUtils.refreshDownloadingCount(activity);
        String url = OnlineAppDetailActivity.getDownloadUrlOf(activity);
        // The state becomes 2 only for the page's own download; every task refreshes the count.
        if (DownloadTaskRegistry.isSameUrl(packageName, url)) {
            OnlineAppDetailActivity.refreshDownloadState(activity, 2);
        }
    }
}
