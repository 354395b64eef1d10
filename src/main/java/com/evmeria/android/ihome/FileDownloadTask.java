/*
 * Resumable HTTP download. run checks how much of the temp file already exists, requests the rest
 * with a Range header, writes into the temp file, reports progress, and renames the file on
 * completion. Subclasses supply onComplete and onFailure; a stop keeps the partial file for a
 * later resume and reports nothing.
 */
package com.evmeria.android.ihome;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a url over HTTP into dirPath + fileName + ".tmp", going on from what the temp file
 * already holds, and renames it to dirPath + fileName when complete. Setting stopped ends it.
 */
abstract class FileDownloadTask implements DownloadJob {
	final String url;
	final File destFile;
	final File tempFile;
	/**
	 * volatile, so a stop set from another thread is seen by the read loop.
	 */
	volatile boolean stopped;

	FileDownloadTask(String url, String dirPath, String fileName) {
		this.url = url;
		this.destFile = new File(dirPath + fileName);
		this.tempFile = new File(dirPath + fileName + ".tmp");
	}

	public abstract void onComplete();

	public abstract void onFailure(Throwable error);

	/** speed in KB/s; keeps the total size on the registered download */
	public void onProgress(long totalBytes, long downloadedBytes, long speed) {
		// An override that skips super leaves the registered size unset.
		DownloadInfo info = DownloadTaskRegistry.getDownloadInfo(url);
		if (info != null) {
			info.totalSize = totalBytes;
		}
	}

	@Override
	public void run() {
		HttpURLConnection conn = null;
		InputStream in = null;
		RandomAccessFile out = null;
		try {
			long done = tempFile.exists() ? tempFile.length() : 0;
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			if (done > 0) {
				// Asks for bytes from the first missing one onward, e.g. bytes=4000- when 4000
				// bytes are on disk.
				conn.setRequestProperty("Range", "bytes=" + done + "-");
			}
			int code = conn.getResponseCode();
			if (code == HttpURLConnection.HTTP_OK) {
				// A 200 means the server ignored the range and is sending the whole file, so
				// writing restarts at 0. Any code other than 200 or 206 fails.
				done = 0;
			} else if (code != HttpURLConnection.HTTP_PARTIAL) {
				throw new IOException("HTTP " + code);
			}
			long length = conn.getContentLength();
			// Content length is only what remains: 4000 on disk plus 6000 sent gives 10000. An
			// unknown length (-1) keeps total at -1.
			long total = length < 0 ? -1 : done + length;
			IlauncherDatabase.getInstance().updateDownloadTotalSize(url, total);
			tempFile.getParentFile().mkdirs();
			out = new RandomAccessFile(tempFile, "rw");
			// Truncating to done drops stale bytes after a 200 restart before writing begins.
			out.setLength(done);
			out.seek(done);
			in = conn.getInputStream();
			byte[] buffer = new byte[8192];
			long start = System.currentTimeMillis();
			// lastReport starts at 0, so the first chunk always reports.
			long lastReport = 0;
			long startDone = done;
			int n;
			while (!stopped && (n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
				done += n;
				long now = System.currentTimeMillis();
				if (now - lastReport >= 500 || done == total) {
					lastReport = now;
					// Speed is in KB/s for this run only: 512000 bytes in 2000 ms gives 250. The
					// max avoids dividing by zero on the first millisecond.
					onProgress(total, done, (done - startDone) * 1000 / 1024 / Math.max(1, now - start));
				}
			}
			out.close();
			out = null;
			// A stopped download leaves the temp file for a later resume and calls neither
			// callback.
			if (stopped) {
				return;
			}
			// The length can only be checked when the size was known.
			if (total > 0 && done != total) {
				throw new IOException("incomplete download: " + done + " of " + total);
			}
			// An old file with the final name is removed first, so the rename has a free target.
			if (destFile.exists()) {
				destFile.delete();
			}
			if (!tempFile.renameTo(destFile)) {
				throw new IOException("cannot rename " + tempFile);
			}
			onComplete();
		} catch (Throwable e) {
			// Errors that follow a stop are not reported.
			if (!stopped) {
				onFailure(e);
			}
		} finally {
			try {
				if (in != null) in.close();
				if (out != null) out.close();
			} catch (IOException ignored) {
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
