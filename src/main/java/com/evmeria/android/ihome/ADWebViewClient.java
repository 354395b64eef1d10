/*
 * Drives page loading in the ad WebView: it shows a loading state when a page starts, calls
 * ADWebActivity.reloadPage when one finishes, and intercepts links ending in .apk. Such links are
 * not loaded; instead the URL is turned into a path under the external download directory and
 * handed to UpdateApkService, after which the Activity finishes.
 */
package com.evmeria.android.ihome;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;
import java.io.IOException;

import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.core.MyApplication;
import com.evmeria.android.ihomehd.ui.market.ADWebActivity;
import com.evmeria.android.utils.download.UpdateApkService;

public final class ADWebViewClient extends WebViewClient {

	final ADWebActivity activity;
	
	public ADWebViewClient(ADWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		ADWebActivity.reloadPage();
		super.onPageFinished(view, url);
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.showLoading();
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Only URLs ending exactly in .apk are intercepted; a link like app.apk?v=2 falls through
		// to the default handling.
		if (!StringUtils.isEmpty(url) && url.endsWith(".apk")) {

				try {
					if (!FileUtils2.isSdCardMounted()) {
						MyApplication.showToast(MyApplication.getResString(R.string.common_nosdcard));
						activity.finish();
						return true;
					}
					String apkPath = downloadPathFor(url);
					Intent service_intent = new Intent(activity,UpdateApkService.class);
					Bundle bundle2 = new Bundle();
					bundle2.putString("title", ADWebActivity.getTitle(activity));
					bundle2.putString("url_apk", url);
					bundle2.putString("filepath", apkPath);
					service_intent.putExtras(bundle2);
					activity.startService(service_intent);
				
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Reached whether the service started or the path check threw, so the Activity
				// always closes after an .apk link.
				activity.finish();
		} else {
			return super.shouldOverrideUrlLoading(view, url);
		}

		// Returning true tells the WebView not to load the .apk URL itself.
		return true;

	}

	private static String downloadPathFor(String url) throws IOException {
		// Same path rule as the download listener: the segment after the last slash, which must be
		// non-empty and resolve directly inside the download directory.
		String name = url.substring(url.lastIndexOf("/") + 1, url.length());
		File dir = new File(Environment.getExternalStorageDirectory().getPath(), "download");
		File target = new File(dir, name);
		if (name.length() == 0
				|| !dir.getCanonicalFile().equals(target.getCanonicalFile().getParentFile())) {
			throw new IOException("Invalid file name: " + name);
		}
		return Environment.getExternalStorageDirectory().getPath()
				+ "/download/" + name;
	}

}
