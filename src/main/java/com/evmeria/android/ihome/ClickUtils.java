/*
 * Keeps one static timestamp shared by every caller, so a tap anywhere within 500 ms of the last
 * accepted tap is reported as a double click.
 */
package com.evmeria.android.ihome;

/**
 * Tells a second tap that follows the previous one too closely.
 */
public final class ClickUtils {

	private static long lastClickTime;

	/**
	 * True when less than 500 ms have passed since the last tap that was let through.
	 */
	public static boolean isFastDoubleClick() {
		long now = System.currentTimeMillis();
		if (now - lastClickTime < 500) {
			return true;
		}
		// Only accepted taps move the window: taps at 1000, 1300 and 1600 ms give false, true and
		// false.
		lastClickTime = now;
		return false;
	}
}
