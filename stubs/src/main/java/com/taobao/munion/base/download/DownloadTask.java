// Stand-in for the munion ad SDK's DownloadTask (com.taobao.munion.base.download), which can't be
// had: fetches the url into the app's files on a worker thread and calls the ad's report urls
// when it starts, succeeds or fails (nothing here shows, pauses or cancels it).
package com.taobao.munion.base.download;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask {

	private final Context context;
	private final String tag;
	private final String url;
	private String[] startReports = new String[0];
	private String[] successReports = new String[0];
	private String[] failedReports = new String[0];

	public DownloadTask(Context context, String tag, String url) {
		this.context = context;
		this.tag = tag;
		this.url = url;
	}

	public void setTitle(String title) {
	}

	public void setVisible(boolean visible) {
	}

	public void setStartReports(String[] urls) {
		startReports = urls;
	}

	public void setSuccessReports(String[] urls) {
		successReports = urls;
	}

	public void setCancelReports(String[] urls) {
	}

	public void setFailedReports(String[] urls) {
		failedReports = urls;
	}

	public void setPauseReports(String[] urls) {
	}

	public void start() {
		new Thread("munion-download") {
			@Override
			public void run() {
				report(startReports);
				try {
					File dir = new File(context.getFilesDir(), tag);
					dir.mkdirs();
					String name = url.substring(url.lastIndexOf('/') + 1);
					File target = new File(dir, name.length() == 0 ? "download" : name);
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					InputStream in = conn.getInputStream();
					FileOutputStream out = new FileOutputStream(target);
					byte[] b = new byte[8192];
					for (int len; (len = in.read(b)) > 0;)
						out.write(b, 0, len);
					out.close();
					in.close();
					conn.disconnect();
					report(successReports);
				} catch (Exception e) {
					report(failedReports);
				}
			}
		}.start();
	}

	private static void report(String[] urls) {
		for (String u : urls) {
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(u).openConnection();
				conn.getResponseCode();
				conn.disconnect();
			} catch (Exception e) {
				// a report that can't be sent is dropped
			}
		}
	}
}
