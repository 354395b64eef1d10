/*
 * Clears AppWallConfig.pageSwitching. ConfigActionListener posts this runnable 500 ms after a page
 * change.
 */
package com.evmeria.android.ihome;

final class ResetFlagRunnable implements Runnable {
	final ConfigActionListener owner;
	ResetFlagRunnable(ConfigActionListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		AppWallConfig.pageSwitching = false;
	}
}
