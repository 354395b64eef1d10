/*
 * Refreshes the downloading count for the activity of its LocalAppLoadTask, which posts this task
 * to the UI thread.
 */
package com.evmeria.android.ihome;

final class RefreshUiTask implements Runnable {
    final LocalAppLoadTask task;

    RefreshUiTask(LocalAppLoadTask localAppLoadTask) {
        task = localAppLoadTask;
    }

    public final void run() {
        HomeUtils.refreshDownloadingCount(task.activity);
    }
}
