/*
 * Refreshes the activity's downloading count, then resets the shown app's state to 1 (ready to
 * download) when the package's task matches the activity's current download URL.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.ui.market.OnlineAppDetailActivity;

/**
 * Same logic as CheckInstalledTask.
 */
public final class CheckInstalledRetryTask implements Runnable {
    final OnlineAppDetailActivity activity;
    final String packageName;

    public CheckInstalledRetryTask(OnlineAppDetailActivity activity, String pkg) {
        this.activity = activity;
        this.packageName = pkg;
    }

    @Override
    public void run() {
        HomeUtils.refreshDownloadingCount(activity);
        String url = OnlineAppDetailActivity.getDownloadUrlOf(activity);
        if (DownloadTaskRegistry.isSameUrl(packageName, url)) {
            OnlineAppDetailActivity.refreshDownloadState(activity, 1);
        }
    }
}
