/*
 * Sends debug and info messages to Android's logcat under the given tag, returning the int that
 * Log.d and Log.i report.
 */
package com.evmeria.android.ihome;

import android.util.Log;

/**
 * 日志记录器实现：使用Logcat来记录日志
 *
 */
public final class LogcatLogger implements LoggerBackend {

	@Override
	public final int debug(String tag, String msg) {
		return Log.d(tag, msg);
	}

	@Override
	public final int info(String tag, String msg) {
		return Log.i(tag, msg);
	}
	
}
