/*
 * Refreshes the remind status every 500 ms until the given duration ends; e.g. 3000 ms gives about
 * six ticks. Finishing does nothing more.
 */
package com.evmeria.android.ihome;

import android.os.CountDownTimer;

import com.evmeria.android.ihomehd.AppWallActivity;

public final class TickCountdownTimer extends CountDownTimer {
	final AppWallActivity activity;

	public TickCountdownTimer(final AppWallActivity activity, final long millisInFuture) {
		super(millisInFuture, 500L);
		this.activity = activity;
	}

	public final void onFinish() {
	}

	public final void onTick(final long millisUntilFinished) {
		AppWallActivity.refreshRemindStatus(this.activity);
	}
}
