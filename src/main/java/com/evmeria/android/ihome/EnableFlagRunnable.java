/*
 * Sets isLoggedIn, triggers the go-to-account step, then posts ClearFlagRunnable on the main
 * handler to clear the flag after 10000 ms, so it stays set about ten seconds.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.AppWallActivity;
import com.evmeria.android.ihomehd.core.MyApplication;

final class EnableFlagRunnable implements Runnable {
	final DelayedStartAnimationListener owner;

	EnableFlagRunnable(final DelayedStartAnimationListener owner) {
		this.owner = owner;
	}

	public final void run() {
		MyApplication.getInstance().isLoggedIn = true;
		AppWallActivity.triggerGoToAccount(this.owner.activity);
		MyApplication.getInstance().mainHandler.postDelayed(new ClearFlagRunnable(this), 10000L);
	}
}
