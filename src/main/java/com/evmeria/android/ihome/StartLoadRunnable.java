/*
 * Run on the UI thread when desk apps exist; it speaks the remind status with true only when not
 * animating to the kid desk and a remind time is set.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.AppWallActivity;

final class StartLoadRunnable implements Runnable {
	final CusCheckThread owner;

	StartLoadRunnable(final CusCheckThread owner) {
		this.owner = owner;
	}

	public final void run() {
		if (!AppWallActivity.isAnimGotoKiddesk(this.owner.activity) && AppWallActivity.hasRemindTime(this.owner.activity)) {
			AppWallActivity.sayRemindStatus(this.owner.activity, true);
		}
	}
}
