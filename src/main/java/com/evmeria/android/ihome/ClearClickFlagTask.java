package com.evmeria.android.ihome;

/**
 * Posted with a delay; unlocks wall clicks by clearing AppWallConfig.pageSwitching.
 */
final class ClearClickFlagTask implements Runnable {

	final AppWallActionListener owner;
	
	ClearClickFlagTask(final AppWallActionListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		AppWallConfig.pageSwitching = false;
	}
}
