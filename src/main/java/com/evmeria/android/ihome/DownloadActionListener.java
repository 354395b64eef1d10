/*
 * Drives the detail page's single action button as a state machine read from the activity: 1
 * starts a download, 2 pauses it, 3 installs the downloaded APK and 4 launches the installed app.
 * Start and pause write the new state both into the app info map under KEY_DOWNLOADSTATE and onto
 * the page through refreshDownloadState, keeping the two in step. App info comes from the
 * activity's own info, falling back to the market info.
 */
package com.evmeria.android.ihome;

import android.net.Uri;
import android.view.View;

import com.evmeria.android.ihomehd.core.MyApplication;
import com.evmeria.android.ihomehd.ui.market.OnlineAppDetailActivity;

import java.io.File;

/**
 * OnClickListener for the download/install/open button
 * on the online app detail page.
 */
public final class DownloadActionListener implements View.OnClickListener {
    final OnlineAppDetailActivity activity;

    public DownloadActionListener(OnlineAppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JsonMap appInfo;
        if (OnlineAppDetailActivity.getAppInfo(activity) != null) {
            appInfo = OnlineAppDetailActivity.getAppInfo(activity);
        } else if (OnlineAppDetailActivity.getMarketAppInfo(activity) != null) {
            appInfo = OnlineAppDetailActivity.getMarketAppInfo(activity);
        } else {
            // With neither kind of app info the click does nothing.
            return;
        }

        int currentState = OnlineAppDetailActivity.getDownloadState(activity);
        // Any other state value leaves the click without effect.
        switch (currentState) {
            case 1:
                // Start downloading
                StatAgent.onEventLabel(activity, "click_download", "detail");
                // The state moves to 2 only when the download manager accepts the URL task;
                // otherwise the button stays at 1.
                if (DownloadManager.getInstance().addUrlTask(OnlineAppDetailActivity.getDownloadUrlOf(activity))) {
                    appInfo.put("KEY_DOWNLOADSTATE", Integer.valueOf(2));
                    OnlineAppDetailActivity.refreshDownloadState(activity, 2);
                    // The view tag works as a once-only flag: the first successful start tags the
                    // button, so later starts from the same button skip adding the app to the
                    // wall.
                    if (v.getTag() == null) {
                        v.setTag(Boolean.valueOf(false));
                        HomeUtils.addAppToWall(activity, MyApplication.getInstance().userId,
                                appInfo.getString("app_id"),
                                appInfo.getString("app_package_name"), "0");
                    }
                }
                break;
            case 2:
                // Pause downloading
                String downloadUrl = OnlineAppDetailActivity.getDownloadUrlOf(activity);
                DownloadManager.getInstance().pauseTask(downloadUrl);
                appInfo.put("KEY_DOWNLOADSTATE", Integer.valueOf(1));
                OnlineAppDetailActivity.refreshDownloadState(activity, 1);
                break;
            case 3:
                // Install the downloaded APK
                File apkFile = DownloadInfo.findApkFile(appInfo.getString("app_download_url"));
                // If no APK file is found for the download URL, the click is ignored.
                if (apkFile != null) {
                    AppUtils.installApk(Uri.fromFile(apkFile));
                }
                break;
            case 4:
                // Launch the installed app
                if (OnlineAppDetailActivity.getPackageAppInfo(activity) != null) {
                    // A failed launch is printed and the detail page stays open.
                    try {
                        MyApplication.getInstance().startActivity(
                                OnlineAppDetailActivity.getPackageAppInfo(activity).launchIntent);
                        HomeUtils.overridePushRightIn(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }
}
