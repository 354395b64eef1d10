/*
 * The update button of the update dialog. If an APK already exists at the download path, it is
 * installed directly. Otherwise, with an SD card mounted, UpdateApkService is started with the
 * dialog's title and URL to download it. The dialog activity finishes on every path.
 */
package com.evmeria.android.ihome;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.UpdateApkDilaogActivity;
import com.evmeria.android.ihomehd.core.MyApplication;
import com.evmeria.android.utils.download.UpdateApkService;

import java.io.File;

public final class UpdateConfirmListener implements View.OnClickListener {
    final UpdateApkDilaogActivity activity;

    public UpdateConfirmListener(UpdateApkDilaogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        StatAgent.onEventLabel(this.activity, "updatedialog_click", "update");
        // The file is only checked for existence before being handed to the installer.
        if (new File(AppConfig.apkDownloadPath).exists()) {
            AppUtils.installApk(Uri.fromFile(new File(AppConfig.apkDownloadPath)));
        } else {
            try {
                if (FileUtils2.isSdCardMounted()) {
                    Intent localIntent = new Intent(this.activity, UpdateApkService.class);
                    Bundle bundle = new Bundle();
                    // The service receives the notification flag, title and download URL under
                    // these three keys.
                    bundle.putBoolean("isNotification",true);
                    bundle.putString("title", UpdateApkDilaogActivity.getDialogTitle(this.activity));
                    bundle.putString("url_apk", UpdateApkDilaogActivity.getUpdateUrl(this.activity));
                    localIntent.putExtras(bundle);
                    this.activity.startService(localIntent);
                } else {
                    MyApplication.showToast(MyApplication.getResString(R.string.common_nosdcard));
                    this.activity.finish();
                    return;
                }
            } catch (Exception e) {
                // Any exception while starting the service is only logged; control then falls
                // through to finish.
                e.printStackTrace();
            }
        }
        this.activity.finish();
    }
}
