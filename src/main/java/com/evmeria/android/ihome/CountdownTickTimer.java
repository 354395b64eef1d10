/*
 * Drives the visible countdown: once per second it reports the remaining milliseconds to
 * CountdownService.onCountdownTick, and it calls onCountdownFinished when the time is used up.
 */
package com.evmeria.android.ihome;

import android.os.CountDownTimer;

import com.evmeria.android.ihomehd.timer.service.CountdownService;

/**
 * A timer that ticks the countdown.
 */
public final class CountdownTickTimer extends CountDownTimer {

	/**
	 * Enclosing service.
	 */
	final CountdownService service;

	/**
	 * Creates a new countdown tick timer.
	 * 
	 * @param service Enclosing service.
	 * @param countdownMillis Countdown duration, in milliseconds.
	 */
	public CountdownTickTimer(CountdownService service, long countdownMillis) {
		// The interval is fixed at 1000 ms, so a 5000 ms countdown yields about one tick per
		// second with falling remaining times before finishing.
		super(countdownMillis, 1000);
		this.service = service;
	}

	@Override
	public final void onFinish() {
		CountdownService.onCountdownFinished(service);
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		CountdownService.onCountdownTick(service, millisUntilFinished);
	}
}
