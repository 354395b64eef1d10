/*
 * Running this task removes the floating clock view of its ClockFloatingService through
 * removeFloatingView; it keeps only the service reference.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.service.ClockFloatingService;

/**
 * A task that removes the clock floating view.
 */
public final class ClockUpdateRunnable implements Runnable {

	/**
	 * Enclosing service.
	 */
	final ClockFloatingService service;

	/**
	 * Creates a new floating clock view task.
	 * 
	 * @param service Enclosing service.
	 */
	public ClockUpdateRunnable(ClockFloatingService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		ClockFloatingService.removeFloatingView(service);
	}
}
