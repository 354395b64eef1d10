/*
 * Click listener that hides the floating clock by posting the service's hide task to the service's
 * Handler.
 */
package com.evmeria.android.ihome;

import android.view.View;

import com.evmeria.android.ihomehd.service.ClockFloatingService;

/**
 * A click listener for the clock floating view, to hide it.
 */
public final class FloatingClockClickListener implements View.OnClickListener {

	/**
	 * Enclosing service.
	 */
	final ClockFloatingService service;

	/**
	 * Creates a new listener instance.
	 * 
	 * @param service Enclosing service.
	 */
	public FloatingClockClickListener(ClockFloatingService service) {
		this.service = service;
	}

	@Override
	public final void onClick(View v) {
		// Post the hide task immediately.
		ClockFloatingService.getHandler(service).post(ClockFloatingService.getHideTask(service));
	}
}
