/*
 * Countdown timer whose only job is to call CountdownService.onFinishTimerExpired when its time
 * runs out; ticks are ignored.
 */
package com.evmeria.android.ihome;

import android.os.CountDownTimer;

import com.evmeria.android.ihomehd.timer.service.CountdownService;

/**
 * A timer that notifies the service when it finishes.
 */
public final class CountdownFinishTimer extends CountDownTimer {

	/**
	 * Enclosing service.
	 */
	final CountdownService service;

	/**
	 * Creates a new countdown finish timer.
	 * 
	 * @param service Enclosing service.
	 * @param millisInFuture The number of millis in the future from the call to
	 *            start() until the countdown is done and onFinish() is called.
	 * @param countDownInterval The interval along the way to receive onTick(long)
	 *            callbacks.
	 */
	public CountdownFinishTimer(CountdownService service, long millisInFuture,
			long countDownInterval) {
		// Both durations come from the caller; since onTick does nothing, the interval only sets
		// how often the framework wakes this timer, e.g. 60000 ms with interval 1000 gives about
		// 60 unused ticks.
		super(millisInFuture, countDownInterval);
		this.service = service;
	}

	@Override
	public final void onFinish() {
		CountdownService.onFinishTimerExpired(service);
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		// Do nothing on tick
	}
}
