/*
 * Keeps the in-memory map of downloads and the t_download table in step: registering and removing
 * touch both, keyed by the url's hashed file name. It also scans the APK folder for downloaded
 * packages whose app is not installed, returned either as a map or as list rows.
 */
package com.evmeria.android.ihome;

import android.text.TextUtils;
import android.util.SparseArray;

import com.evmeria.android.ihomehd.core.MyApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The downloads known to the app, kept in MyApplication.callbackMap under the tag of their url
 * (the tag the list rows carry), and the downloaded APKs waiting to be installed.
 */
public final class DownloadTaskRegistry {

	public static String getTagForUrl(String url) {
		// A null or empty url has no tag, and every lookup below then returns null or does
		// nothing.
		return TextUtils.isEmpty(url) ? null : HashUtil.buildFileName(url);
	}

	public static DownloadInfo getDownloadInfo(String url) {
		return TextUtils.isEmpty(url) ? null : MyApplication.getInstance().callbackMap.get(getTagForUrl(url));
	}

	/** registers the download and saves it to t_download; false when it has no url */
	public static boolean registerTask(DownloadInfo info) {
		if (info == null || TextUtils.isEmpty(info.url)) {
			return false;
		}
		// A second registration for the same url replaces the first in the map.
		MyApplication.getInstance().callbackMap.put(getTagForUrl(info.url), info);
		IlauncherDatabase.getInstance().saveDownload(info);
		return true;
	}

	public static void remove(String url) {
		if (!TextUtils.isEmpty(url)) {
			MyApplication.getInstance().callbackMap.remove(getTagForUrl(url));
			IlauncherDatabase.getInstance().deleteDownload(url);
		}
	}

	public static boolean isSameUrl(String url, String otherUrl) {
		// Null never matches, even another null.
		return url != null && url.equals(otherUrl);
	}

	/** a registered download that is not paused */
	public static boolean hasPartialDownload(String url) {
		DownloadInfo info = getDownloadInfo(url);
		return info != null && !info.isValid();
	}

	public static int getDownloadingCount() {
		// Counts every registered download, paused ones included.
		return MyApplication.getInstance().callbackMap.size();
	}

	/** package name -> {apk path, AppLauncherInfo} of the downloaded APKs whose app is not installed */
	public static Map<String, Object[]> getTaskMap() {
		Map<String, Object[]> map = new HashMap<String, Object[]>();
		File[] files = new File(AppConfig.apkDirPath).listFiles();
		// listFiles gives null when the folder is missing or unreadable, which yields an empty
		// map.
		if (files != null) {
			for (File file : files) {
				AppLauncherInfo info = null;
				// A file that cannot be read as an APK is logged and skipped, so the scan goes on.
				try {
					info = AppUtils.loadApkInfo(MyApplication.getInstance(), file.getAbsolutePath());
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Installed apps are left out; when two files hold one package, the one listed
				// last wins.
				if (info != null && AppUtils.getLauncherInfo(info.packageName) == null) {
					map.put(info.packageName, new Object[] { file.getAbsolutePath(), info });
				}
			}
		}
		return map;
	}

	/** the same APKs as rows {1: package name, 2: apk path, 3: AppLauncherInfo} */
	public static ArrayList<SparseArray<Object>> getInstallItems() {
		ArrayList<SparseArray<Object>> items = new ArrayList<SparseArray<Object>>();
		// Rows follow HashMap order, which is not defined.
		for (Map.Entry<String, Object[]> entry : getTaskMap().entrySet()) {
			SparseArray<Object> item = new SparseArray<Object>();
			item.put(1, entry.getKey());
			item.put(2, entry.getValue()[0]);
			item.put(3, entry.getValue()[1]);
			items.add(item);
		}
		return items;
	}
}
