/*
 * Turns a WebView download request into a background download. onDownloadStart checks that
 * external storage is mounted, derives a file path under the storage's download directory from the
 * URL, and starts UpdateApkService with the title, URL and path as extras. The Activity is
 * finished on every path, whether the service started, storage was missing or the path check
 * failed.
 */
package com.evmeria.android.ihome;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.webkit.DownloadListener;

import java.io.File;
import java.io.IOException;

import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.core.MyApplication;
import com.evmeria.android.ihomehd.ui.market.ADWebActivity;
import com.evmeria.android.utils.download.UpdateApkService;

/**
 * Hands web downloads to the update service.
 */
public final class ADDownloadListener implements DownloadListener {

	/**
	 * Enclosing WebView Activity.
	 */
	final ADWebActivity activity;

	/**
	 * Creates a new download handler for the given Activity.
	 * 
	 * @param activity Enclosing WebView Activity.
	 */
	public ADDownloadListener(ADWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		
		try {
			// Without mounted storage the user gets a toast and the Activity finishes here, before
			// any path is derived.
			if (!FileUtils2.isSdCardMounted()) {
				MyApplication.showToast(MyApplication.getResString(R.string.common_nosdcard));
				activity.finish();
				return;
			}
			String apkPath2 = downloadPathFor(url);
			Intent service_intent2 = new Intent(activity,UpdateApkService.class);
			Bundle bundle3 = new Bundle();
			bundle3.putString("title", ADWebActivity.getTitle(activity));
			bundle3.putString("url_apk", url);
			bundle3.putString("filepath", apkPath2);
			service_intent2.putExtras(bundle3);
			activity.startService(service_intent2);
		} catch (Exception e) {
			// Any failure, including the IOException for a rejected file name, is only printed;
			// the service is not started, but the Activity still finishes below.
			e.printStackTrace();
		}

		activity.finish();
	}

	private static String downloadPathFor(String url) throws IOException {
		String name = url.substring(url.lastIndexOf("/") + 1, url.length());
		File dir = new File(Environment.getExternalStorageDirectory().getPath(), "download");
		File target = new File(dir, name);
		// Rejects empty names and names such as .. whose canonical parent is not the download
		// directory itself.
		if (name.length() == 0
				|| !dir.getCanonicalFile().equals(target.getCanonicalFile().getParentFile())) {
			throw new IOException("Invalid file name: " + name);
		}
		return Environment.getExternalStorageDirectory().getPath()
				+ "/download/" + name;
	}

}
