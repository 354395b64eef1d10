/*
 * Confirm action of the exit dialog: it hands the default launcher captured by UnlockExitRunnable
 * to AppWallActivity.chooseHomeApp.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.AppWallActivity;

final class UnlockExitConfirmRunnable implements Runnable {

	final UnlockExitRunnable owner;
	
	final AppLauncherInfo appItem;
	
	UnlockExitConfirmRunnable(final UnlockExitRunnable owner, final AppLauncherInfo appItem) {
		this.owner = owner;
		this.appItem = appItem;
	}
	
	@Override
	public final void run() {
		AppWallActivity.chooseHomeApp(this.owner.activity, this.appItem);
	}
}
