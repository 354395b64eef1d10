/*
 * Global paths, switches and counters read and written across the app; values live only for the
 * process and are never saved here.
 */
package com.evmeria.android.ihome;

import android.os.Environment;

/**
 * App-wide paths, flags and counters, all static.
 */
public final class AppConfig {

	public static String versionName = "1.0";

	/** root folder of the app's files, without a trailing "/" */
	public static String baseDirPath = Environment.getExternalStorageDirectory().getPath() + "/aps/ihomehd";

	/**
	 * All paths below are built from baseDirPath once, at class init; changing it later leaves
	 * them pointing at the old folder.
	 */
	public static String dataDirPath = baseDirPath + "/data/";

	public static String imagesDirPath = baseDirPath + "/images/";

	public static String apkDirPath = baseDirPath + "/apk/";

	/** the app's own update APK */
	public static String apkDownloadPath = baseDirPath + "/ihomehd.apk";

	public static String downloadTempPath = baseDirPath + "/ihomehd.apk.tmp";

	public static String logFilePath = baseDirPath + "/log.txt";

	/**
	 * Plain static fields with no locking; writes from other threads may not be seen at once.
	 */
	public static boolean isDownloading = false;

	public static boolean isLogEnabled = true;

	public static boolean autoCheckEnabled = true;

	public static boolean isUpdating = false;

	public static boolean useLocalCache = false;

	public static boolean isTestMode = false;

	public static boolean isInstalling = false;

	public static int downloadingCount = 0;

	public static int installedCount = 0;

	public static int maxImageWidth = 0;

	public static int maxImageSize = 0;

	/** free space a file write needs on the sd card */
	public static long maxCacheBytes = 10 * 1024 * 1024;
}
