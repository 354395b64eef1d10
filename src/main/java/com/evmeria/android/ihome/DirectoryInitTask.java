/*
 * Holds a message and, when run, passes it to MyApplication.showToast.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.core.MyApplication;

/**
 * Shows a toast; posted to the main thread by MyApplication.showToast.
 */
public final class DirectoryInitTask implements Runnable {

	private final String message;

	public DirectoryInitTask(String message) {
		this.message = message;
	}

	@Override
	public void run() {
		MyApplication.showToast(message);
	}
}
