/*
 * Runs a chain of guards before showing the clock. It stops if the activity is finishing. If the
 * screen is off, it clears the pending countdown and stops. Otherwise it consumes a pending
 * countdown once. It then needs flagTwo and the home screen on top. When AppUtils.isMiuiRom() is
 * true it shows a ClockDialog; otherwise it starts ClockFloatingService with the user id.
 */
package com.evmeria.android.ihome;

import android.content.Context;
import android.content.Intent;

import com.evmeria.android.ihomehd.AppWallActivity;
import com.evmeria.android.ihomehd.core.MyApplication;
import com.evmeria.android.ihomehd.service.ClockFloatingService;

public final class ClockServiceStarter implements Runnable {
	final AppWallActivity activity;

	public ClockServiceStarter(final AppWallActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		if (this.activity.isFinishing()) {
			return;
		}

		if (!HomeUtils.isScreenOn2((Context) this.activity)) {
			AppWallActivity.clearCountdownPending(this.activity);
			return;
		}

		if (!AppWallActivity.isCountdownPending(this.activity)) {
			return;
		}

		// The countdown is cleared before the later checks, so a failed check still drops it.
		AppWallActivity.clearCountdownPending(this.activity);

		if (!StartupFlags.flagTwo) {
			return;
		}

		if (!AppUtils.isTopActivityHome(this.activity)) {
			return;
		}

		if (AppUtils.isMiuiRom()) {
			new ClockDialog(this.activity, 1, 2).show();
			return;
		}

		final Intent intent = new Intent(MyApplication.getInstance(), ClockFloatingService.class);
		intent.putExtra("clock", true);
		intent.putExtra("kidId", MyApplication.getInstance().userId);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.activity.startService(intent);
	}
}
