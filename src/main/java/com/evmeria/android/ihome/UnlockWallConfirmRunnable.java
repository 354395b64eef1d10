/*
 * Confirm action of the unlock dialog; it calls AppWallActivity.triggerGoToAccount on the owner's
 * activity.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.AppWallActivity;

final class UnlockWallConfirmRunnable implements Runnable {

	final UnlockWallRunnable owner;
	
	UnlockWallConfirmRunnable(final UnlockWallRunnable owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		AppWallActivity.triggerGoToAccount(this.owner.activity);
	}
}
