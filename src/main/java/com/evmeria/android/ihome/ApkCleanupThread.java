/*
 * On its own thread, checks the app's update APK and every entry in the APK folder, deleting an
 * archive only when the package manager can parse it and reports that package installed at an
 * equal or higher versionCode.
 */
package com.evmeria.android.ihome;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;

/**
 * Deletes downloaded APK files that are no longer needed: those whose package is installed at the
 * same or a newer version (the app's own update APK included).
 */
public final class ApkCleanupThread extends Thread {

	private final Context context;

	public ApkCleanupThread(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		deleteIfStale(new File(AppConfig.apkDownloadPath));
		File[] files = new File(AppConfig.apkDirPath).listFiles();
		if (files != null) {
			for (File f : files) {
				deleteIfStale(f);
			}
		}
	}

	private void deleteIfStale(File file) {
		if (!file.isFile())
			return;
		PackageManager pm = context.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), 0);
		if (archive == null)
			return;
		try {
			PackageInfo installed = pm.getPackageInfo(archive.packageName, 0);
			// Installed 12 with archive 12 deletes the file; archive 13 is kept as a pending
			// upgrade.
			if (installed.versionCode >= archive.versionCode)
				file.delete();
		} catch (PackageManager.NameNotFoundException e) {
			// not installed: the APK is still wanted
		}
	}
}
