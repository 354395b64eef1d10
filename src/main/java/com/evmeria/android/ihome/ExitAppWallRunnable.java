/*
 * Confirm action for the exit question dialog; it opens the timeout doors on the listener's
 * activity.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.AppWallActivity;

final class ExitAppWallRunnable implements Runnable {
	final ExitConfirmClickListener owner;

	ExitAppWallRunnable(final ExitConfirmClickListener owner) {
		this.owner = owner;
	}

	public final void run() {
		AppWallActivity.openTimeoutDoors(this.owner.activity);
	}
}
