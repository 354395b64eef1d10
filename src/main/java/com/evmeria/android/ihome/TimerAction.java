/*
 * Intermediate step between timer states and screens: each constant names what the UI should do
 * and carries the CountdownServiceClient Activity class that does it, or null for SET_TIMER.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.AppWallActivity;
import com.evmeria.android.ihomehd.timer.CountdownServiceClient;

/**
 * The desired action on the application, given the service timer state.
 */
enum TimerAction {

	/**
	 * No timer is running, show the timer setting form.
	 */
	SET_TIMER(null),

	/**
	 * A running countdown is in effect, show the countdown screen.
	 */
	SHOW_COUNTDOWN(AppWallActivity.class),

	/**
	 * The countdown has counted down to zero, so the alarm is beeping. Show
	 * the alarm screen.
	 */
	SHOW_ALARM(AppWallActivity.class);

	/**
	 * Target Activity class.
	 */
	private final Class<? extends CountdownServiceClient> activityClass;

	/**
	 * Creates a new timer client action instance.
	 * 
	 * @param activityClass Target Activity class.
	 */
	private TimerAction(Class<? extends CountdownServiceClient> activityClass) {
		this.activityClass = activityClass;
	}

	/**
	 * Target Activity class.
	 * 
	 * @return Target Activity class.
	 */
	final Class<? extends CountdownServiceClient> getActivityClass() {
		// Returns null for SET_TIMER; SHOW_COUNTDOWN and SHOW_ALARM both return
		// AppWallActivity.class, so callers cannot tell them apart by class alone.
		return activityClass;
	}
}
