package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.ui.market.OnlineAppDetailActivity;

/**
 * Refreshes the downloading count and, if the task belongs to the shown app,
 * resets its download state to 1.
 */
public final class CheckInstalledTask implements Runnable {
    final OnlineAppDetailActivity activity;
    final String packageName;

    public CheckInstalledTask(OnlineAppDetailActivity activity, String pkg) {
        this.activity = activity;
        this.packageName = pkg;
    }

    @Override
    public void run() {
        // The count is refreshed first, for every task, whether or not it matches the shown app.
        HomeUtils.refreshDownloadingCount(activity);
        String url = OnlineAppDetailActivity.getDownloadUrlOf(activity);
        // Only the task whose package and URL match the page's current download may reset the
        // shown state; other tasks just update the count.
        if (DownloadTaskRegistry.isSameUrl(packageName, url)) {
            OnlineAppDetailActivity.refreshDownloadState(activity, 1);
        }
    }
}
