/*
 * Describes one download and computes its progress from the partial file on disk. FileDownloadTask
 * writes to the same dir + name + .tmp path and stores totalSize here as it learns it.
 */
package com.evmeria.android.ihome;

import java.io.File;

/**
 * One download (a row of t_download): the url, the folder and file name it is saved to, its total
 * size and type. valid marks a download the user paused.
 */
public class DownloadInfo {
	public long id;
	public String url;
	public String localDirPath;
	public String fileName;
	public String type;
	long totalSize;
	private boolean valid;

	public DownloadInfo(String url, String type) {
		// New downloads go to the APK folder under the url's hashed file name, with id 0 and size
		// 0 until the server reports one.
		this(0, url, AppConfig.apkDirPath, HashUtil.buildFileName(url), 0, type);
	}

	public DownloadInfo(long id, String url, String localDirPath, String fileName, long totalSize, String type) {
		this.id = id;
		this.url = url;
		this.localDirPath = localDirPath;
		this.fileName = fileName;
		this.totalSize = totalSize;
		this.type = type;
	}

	public final boolean isValid() {
		return valid;
	}

	public final void setValid(boolean valid) {
		this.valid = valid;
	}

	public final long getTotalSize() {
		return totalSize;
	}

	/** percent done, read from the size of the temp file */
	public final int getProgress() {
		// An unknown or unset size reports 0.
		if (totalSize <= 0) {
			return 0;
		}
		// Paths are joined without a separator, so localDirPath must end with one. 500 of 2000
		// bytes gives 25; a missing temp file, as after the final rename, reads as length 0.
		return (int) (new File(localDirPath + fileName + ".tmp").length() * 100 / totalSize);
	}

	/** the finished APK of this url, or null */
	public static File findApkFile(String url) {
		// Uses the same name the short constructor builds, so it finds what that download
		// produced.
		File file = new File(AppConfig.apkDirPath + HashUtil.buildFileName(url));
		return file.isFile() ? file : null;
	}
}
