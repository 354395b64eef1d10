/*
 * Handles a tap on the clock: it logs a debug line and a stat event, starts the remind blink, then
 * speaks the remind status with false, where StartLoadRunnable passes true.
 */
package com.evmeria.android.ihome;

import android.util.Log;
import android.view.View;

import com.evmeria.android.ihomehd.AppWallActivity;
import com.evmeria.android.ihomehd.core.MyApplication;

public final class ClockClickListener implements View.OnClickListener {
	final AppWallActivity activity;

	public ClockClickListener(final AppWallActivity activity) {
		this.activity = activity;
	}

	public final void onClick(final View v) {
		Log.e("appwall_remind_status_tv.onClick", "-----1");
		StatAgent.onEventLabel(MyApplication.getInstance(), "click_appwall_clock", "click_clock");
		AppWallActivity.startRemindBlink(this.activity);
		AppWallActivity.sayRemindStatus(this.activity, false);
	}
}
