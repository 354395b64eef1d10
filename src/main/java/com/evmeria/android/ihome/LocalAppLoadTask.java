/*
 * Stores the size of DownloadTaskRegistry's task map in AppConfig.installedCount, or zero when the
 * map is null. It then posts RefreshUiTask so the count refresh runs on the activity's UI thread.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.parentscenter.ParentsCenterHDActivity;

import java.util.Map;

public final class LocalAppLoadTask implements Runnable {
    final ParentsCenterHDActivity activity;

    public LocalAppLoadTask(ParentsCenterHDActivity parentsCenterHDActivity) {
        activity = parentsCenterHDActivity;
    }

    public final void run() {
        Map installedMap = DownloadTaskRegistry.getTaskMap();
        AppConfig.installedCount = installedMap == null ? 0 : installedMap.size();
        activity.runOnUiThread(new RefreshUiTask(this));
    }
}
