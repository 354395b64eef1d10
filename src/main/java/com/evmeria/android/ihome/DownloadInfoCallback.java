package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.ui.market.OnlineAppDetailActivity;

/**
 * ApiCallback for OnlineAppDetailActivity.
 * Handles the API response for the app info, then spawns
 * a background thread to check the app state.
 */
public final class DownloadInfoCallback extends ApiCallback {
    final OnlineAppDetailActivity activity;

    public DownloadInfoCallback(OnlineAppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse response) {
        JsonMap result = response.getData();
        // A missing data map is treated as loss of network, and the state check never starts.
        if (result == null) {
            OnlineAppDetailActivity.getTaskRunner(activity).postNetworkUnavailable();
            return;
        }

        // Preserve download URL from the previous market app info if available
        if (OnlineAppDetailActivity.getMarketAppInfo(activity) != null) {
            String downloadUrl = OnlineAppDetailActivity.getMarketAppInfo(activity).getString("app_download_url");
            if (!StringUtils.isEmpty(downloadUrl)) {
                result.put("app_download_url", downloadUrl);
            }
        } else {
            IlauncherDatabase.getInstance().saveMarketApp(result);
        }

        // The state check runs off the UI thread and reports back through the task runner.
        new DownloadStatusThread(this, result).start();
    }

    @Override
    public void onError(ApiError error, String message) {
        OnlineAppDetailActivity.getTaskRunner(activity).postFailure();
    }
}
