/*
 * Moves the detail page's progress bar for one download, but only while the bar exists and the
 * task matches the app being shown.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.ui.market.OnlineAppDetailActivity;

/**
 * Updates the download progress bar during file download.
 */
public final class DownloadProgressTask implements Runnable {
    final OnlineAppDetailActivity activity;
    final String packageName;
    final Long downloaded;
    final Long total;

    public DownloadProgressTask(OnlineAppDetailActivity activity, String pkg, Long downloaded, Long total) {
        this.activity = activity;
        this.packageName = pkg;
        this.downloaded = downloaded;
        this.total = total;
    }

    @Override
    public void run() {
        if (OnlineAppDetailActivity.getDownloadProgress(activity) == null) {
            return;
        }
        String url = OnlineAppDetailActivity.getDownloadUrlOf(activity);
        if (!DownloadTaskRegistry.isSameUrl(packageName, url)) {
            return;
        }
        // The percentage comes from integer division: 512 of 2048 bytes gives 51200 / 2048 = 25.
        // Results below 1 are skipped, and results above 100 are clamped to 100.
        int progress = (int) (downloaded * 100L / total);
        if (progress > 0) {
            OnlineAppDetailActivity.getDownloadProgress(activity).setProgress(progress <= 100 ? progress : 100);
        }
    }
}
