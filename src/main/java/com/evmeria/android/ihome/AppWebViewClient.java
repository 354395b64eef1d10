/*
 * Drives a WebActivity's loading indicator from page start and finish, and hands links ending in
 * .apk, in any letter case, to UpdateApkService for download instead of loading them.
 */
package com.evmeria.android.ihome;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.WebActivity;
import com.evmeria.android.ihomehd.core.MyApplication;
import com.evmeria.android.utils.download.UpdateApkService;

public final class AppWebViewClient extends WebViewClient {

    final WebActivity activity;

    public AppWebViewClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.updateBackButton();
        WebActivity.dismissLoadingQuietly();
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
		activity.showProgress(MyApplication.getResString(R.string.common_paperload));
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // APK links are handed to the update service instead of the web view
        if (!StringUtils.isEmpty(url) && url.toLowerCase().endsWith(".apk")) {
            try {
                boolean mounted = FileUtils2.isSdCardMounted();
                // Without mounted storage the link is swallowed: returning true keeps the web view
                // from loading it.
                if (!mounted) {
                	MyApplication.showToast(MyApplication.getResString(R.string.common_nosdcard));
                    return true;
                }
                // The title and saved file name are the text after the last slash, so a URL ending
                // in /files/App.apk is saved as App.apk in the download folder of external
                // storage.
                Intent intent = new Intent(activity, UpdateApkService.class);
                Bundle bundle = new Bundle();
                bundle
                        .putString("title", url.substring(1 + url.lastIndexOf("/")));
                bundle.putString("url_apk", url);
                bundle.putString("filepath", Environment.getExternalStorageDirectory().getPath() + "/download/" + url.substring(1 + url.lastIndexOf("/")));
                intent.putExtras(bundle);
                activity.startService(intent);
                // The activity closes once the download service has been started.
                activity.finish();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
		}
        return super.shouldOverrideUrlLoading(view, url);
    }
}
