/*
 * Downloads an update APK from a caller-supplied URL via UpdateApkService, after dismissing the
 * dialog. When external storage is not mounted it shows a toast instead. The notification title
 * comes from the constructor, while the saved file name is cut from the URL.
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

public final class ApkUpdateClickListener implements DialogInterface.OnClickListener {

    final String url;
    final Context context;
    final String title;

    public ApkUpdateClickListener(String url, Context context, String title) {
        this.url = url;
        this.context = context;
        this.title = title;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        try {
            if (!FileUtils2.isSdCardMounted()) {
                MyApplication.showToast(MyApplication.getResString(R.string.common_nosdcard));
                return;
            }
            // This local title is the URL's file name and only builds the path. A URL with no '/'
            // gives lastIndexOf -1, so the whole URL is used. For example, ".../files/app.apk" is
            // saved as <external>/aps/ihomehd/app.apk.
            String title = url.substring(url.lastIndexOf("/") + 1, url.length());
            Intent service = new Intent(context, UpdateApkService.class);
            Bundle args = new Bundle();
            args.putBoolean("isNotification", true);
            // this.title, not the local file name, is what the service receives as the display
            // title.
            args.putString("title", this.title);
            args.putString("url_apk", url);
            args.putString("filepath", Environment.getExternalStorageDirectory().getPath() + "/aps/ihomehd/" + title);
            service.putExtras(args);
            context.startService(service);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
