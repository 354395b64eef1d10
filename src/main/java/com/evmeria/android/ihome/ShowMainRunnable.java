/*
 * Run on the UI thread when CusCheckThread counts zero desk apps; it shows the no-app dialog.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.AppWallActivity;

final class ShowMainRunnable implements Runnable {
	final CusCheckThread owner;

	ShowMainRunnable(final CusCheckThread owner) {
		this.owner = owner;
	}

	public final void run() {
		AppWallActivity.showNoAppDialog(this.owner.activity);
	}
}
