/*
 * Runnable that clears the touchActive flag of the owning TouchClickGuard when run.
 */
package com.evmeria.android.ihome;

public final class TouchResetTask implements Runnable {
	public TouchResetTask(TouchClickGuard o) {
		owner = o;
	}

	@Override
	public final void run() {
		owner.touchActive = false;
	}

	final TouchClickGuard owner;
}
