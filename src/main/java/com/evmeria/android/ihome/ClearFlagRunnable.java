/*
 * Posted ten seconds after EnableFlagRunnable sets isLoggedIn, it sets the application's
 * isLoggedIn back to false.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.core.MyApplication;

final class ClearFlagRunnable implements Runnable {
	final EnableFlagRunnable owner;

	ClearFlagRunnable(final EnableFlagRunnable owner) {
		this.owner = owner;
	}

	public final void run() {
		MyApplication.getInstance().isLoggedIn = false;
	}
}
