/*
 * Static logging front. log and debug both go to the provider's debug level, info and formatLog go
 * to its info level, and error bypasses the provider and writes straight to android.util.Log.e.
 */
package com.evmeria.android.ihome;

/**
 * Static front over the LoggerProvider's logger.
 */
public final class Logger {

	public static boolean debug = false;

	public static void log(String tag, String msg) {
		LoggerProvider.getLogger().debug(tag, msg);
	}

	public static void debug(String tag, String msg) {
		LoggerProvider.getLogger().debug(tag, msg);
	}

	public static void info(String tag, String msg) {
		LoggerProvider.getLogger().info(tag, msg);
	}

	public static void error(String tag, String msg) {
		android.util.Log.e(tag, msg);
	}

	public static void formatLog(String tag, String msg) {
		LoggerProvider.getLogger().info(tag, msg);
	}
}
