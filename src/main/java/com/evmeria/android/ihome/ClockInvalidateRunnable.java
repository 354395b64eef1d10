/*
 * Task that asks the floating clock view of a ClockFloatingService to redraw.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.service.ClockFloatingService;

/**
 * A task that redraws the clock floating view.
 */
public final class ClockInvalidateRunnable implements Runnable {

	/**
	 * Enclosing service.
	 */
	final ClockFloatingService service;

	/**
	 * Creates a new clock-view redraw task.
	 * 
	 * @param service Enclosing service.
	 */
	public ClockInvalidateRunnable(ClockFloatingService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		// Redraw the floating view, if there is one.
		if (ClockFloatingService.getFloatingView(service) != null)
				ClockFloatingService.getFloatingView(service).postInvalidate();
	}
}
