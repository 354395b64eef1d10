/*
 * Handles a dialog button press by starting UpdateApkService to download an APK. The URL, its file
 * name and a target path under the external storage download folder go to the service as extras,
 * but only when external storage is mounted.
 */
package com.evmeria.android.ihome;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.core.MyApplication;
import com.evmeria.android.utils.download.UpdateApkService;

final class ApkDownloadClickListener implements DialogInterface.OnClickListener {

    final Context context;

    ApkDownloadClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            // Without mounted storage there is nowhere to save the file, so a toast is shown and
            // no service starts.
            if (!FileUtils2.isSdCardMounted()) {
                MyApplication.showToast(R.string.common_nosdcard);
                return;
            }
            // The title is the text after the last slash, here "ihome_final_aps-android.apk".
            String title = "https://static.files.example/ihome_final_aps-android.apk".substring("https://static.files.example/ihome_final_aps-android.apk".lastIndexOf("/") + 1, "https://static.files.example/ihome_final_aps-android.apk".length());
            Intent service = new Intent(context, UpdateApkService.class);
            Bundle args = new Bundle();
            args.putBoolean("isNotification", true);
            args.putString("title", title);
            args.putString("url_apk", "https://static.files.example/ihome_final_aps-android.apk");
            args.putString("filepath", Environment.getExternalStorageDirectory().getPath() + "/download/" + title);
            service.putExtras(args);
            context.startService(service);
        } catch (Exception e) {
            // Any exception is printed and swallowed, so the click never throws.
            e.printStackTrace();
        }
    }
}
