/*
 * Process-wide static flags that other classes read and write directly, without synchronization;
 * each starts as false when the class loads.
 */
package com.evmeria.android.ihome;

/**
 * Flags set while the app runs.
 */
public final class StartupFlags {

	/** the server hides the market (ui_hidemarket) */
	public static boolean hideMarket = false;

	/** the kid's desk is active */
	public static boolean flagTwo = false;

	public static boolean launchFlag = false;
}
