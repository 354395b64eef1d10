package com.evmeria.android.ihome;

/**
 * Posted with a delay; unlocks wall clicks by clearing WallState.clickLocked.
 */
final class ClearClickFlagTask implements Runnable {

	final AppWallActionListener owner;
	
	ClearClickFlagTask(final AppWallActionListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		WallState.clickLocked = false;
	}
}
