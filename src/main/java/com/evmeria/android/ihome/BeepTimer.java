/*
 * A one-shot half-second delay: it ignores ticks and calls CountdownService.onBeepFinished once
 * 500 ms have passed since start.
 */
package com.evmeria.android.ihome;

import android.os.CountDownTimer;

import com.evmeria.android.ihomehd.timer.service.CountdownService;

/**
 * A half-second timer that notifies the service when it finishes.
 */
public final class BeepTimer extends CountDownTimer {

	/**
	 * Enclosing service.
	 */
	final CountdownService service;

	/**
	 * Creates a new beep timer.
	 * 
	 * @param service Enclosing service.
	 */
	public BeepTimer(CountdownService service) {
		// Total time and tick interval are both 500 ms, so only the finish callback matters.
		super(500L, 500L);
		this.service = service;
	}

	@Override
	public final void onFinish() {
		CountdownService.onBeepFinished(service);
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		// Do nothing on tick
	}
}
