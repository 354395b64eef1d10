/*
 * Runnable that opens the owning TouchClickGuard to clicks again once the delay posted by tryClick
 * ends.
 */
package com.evmeria.android.ihome;

final class ClickReadyTask implements Runnable {
	final TouchClickGuard owner;

	ClickReadyTask(TouchClickGuard o) {
		owner = o;
	}

	@Override
	public final void run() {
		owner.clickReady = true;
	}

}
