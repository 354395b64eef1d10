/*
 * Starts a new named thread for each download, with no pool and no limit on how many run at once.
 */
package com.evmeria.android.ihome;

/**
 * Runs each download on a thread of its own.
 */
final class DownloadExecutor {

	final void execute(String url, FileDownloadTask task) {
		new Thread(task, "download " + url).start();
	}
}
