/*
 * Applies the app-state result to OnlineAppDetailActivity. A network problem shows a toast and
 * closes the activity. A ready result sets the download state, stores and binds the app info,
 * records installed package info when there is any, gives the icon focus and hides the loading
 * view.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.core.MyApplication;
import com.evmeria.android.ihomehd.ui.market.OnlineAppDetailActivity;

/**
 * AppActionListener callback for OnlineAppDetailActivity.
 * Handles the result from the download status check thread,
 * updating the activity UI accordingly.
 */
public final class AppDetailActionCallback implements AppActionListener {
    final OnlineAppDetailActivity activity;

    public AppDetailActionCallback(OnlineAppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNetworkUnavailable() {
        MyApplication.showToast(MyApplication.getResString(R.string.common_unconn));
        OnlineAppDetailActivity.closeActivity(activity);
    }

    @Override
    public void onAppReady(JsonMap info, AppLauncherInfo launcherInfo, int state) {
        OnlineAppDetailActivity.refreshDownloadState(activity, state);
        OnlineAppDetailActivity.setAppInfo(activity, info);
        // DownloadStatusThread passes non-null launcher info only with state 4.
        if (launcherInfo != null) {
            OnlineAppDetailActivity.setPackageAppInfo(activity, launcherInfo);
        }
        OnlineAppDetailActivity.bindAppInfoWithFlag(activity, info);
        // The icon must also be focusable in touch mode, or requestFocus fails on a touchscreen.
        OnlineAppDetailActivity.getIconImage(activity).setFocusable(true);
        OnlineAppDetailActivity.getIconImage(activity).setFocusableInTouchMode(true);
        OnlineAppDetailActivity.getIconImage(activity).requestFocus();
        activity.hideLoading();
    }
}
