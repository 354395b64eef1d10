/*
 * Worker thread that picks the detail page's starting state for one app info and posts it through
 * the activity's task runner. Checks run in priority order: an installed launcher entry gives 4,
 * the package in the download task map gives 3, a partial download of the URL gives 2, and
 * otherwise 1. Only state 4 carries the launcher info.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.ui.market.OnlineAppDetailActivity;

import java.util.Map;

/**
 * Background thread that works out the current state of an app
 * (1 to 4) and posts the result to the task runner.
 */
final class DownloadStatusThread extends Thread {
    final JsonMap info;
    final DownloadInfoCallback parent;

    DownloadStatusThread(DownloadInfoCallback parent, JsonMap info) {
        this.parent = parent;
        this.info = info;
    }

    @Override
    public void run() {
        Map downloadTaskMap = DownloadTaskRegistry.getTaskMap();
        String downloadUrl = info.getString("app_download_url");
        String packageName = info.getString("app_package_name");

        AppLauncherInfo launcherInfo = AppUtils.getLauncherInfo(packageName);
        if (launcherInfo != null) {
            OnlineAppDetailActivity.getTaskRunner(parent.activity).postAppReady(info, launcherInfo, 4);
        } else if (downloadTaskMap != null && downloadTaskMap.containsKey(packageName)) {
            OnlineAppDetailActivity.getTaskRunner(parent.activity).postAppReady(info, null, 3);
        } else if (DownloadTaskRegistry.hasPartialDownload(downloadUrl)) {
            OnlineAppDetailActivity.getTaskRunner(parent.activity).postAppReady(info, null, 2);
        } else {
            OnlineAppDetailActivity.getTaskRunner(parent.activity).postAppReady(info, null, 1);
        }
    }
}
