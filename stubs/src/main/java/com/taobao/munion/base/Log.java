// Stand-in for the munion ad SDK's logger (com.taobao.munion.base.Log), which can't be had:
// writes to the Android log under the tag "Munion".
package com.taobao.munion.base;

public final class Log {

	private static final String TAG = "Munion";

	public static void i(String msg) {
		android.util.Log.i(TAG, msg);
	}

	public static void i(String format, Object... args) {
		android.util.Log.i(TAG, String.format(format, args));
	}

	public static void w(String format, Object... args) {
		android.util.Log.w(TAG, String.format(format, args));
	}

	public static void e(Throwable t, String msg) {
		android.util.Log.e(TAG, msg, t);
	}
}
