package com.evmeria.android.ihome;

/**
 * States of the countdown timer's execution.
 */
public enum TimerState {

	/**
	 * The service is idling and ready to start the countdown.
	 */
	WAITING,

	/**
	 * The timer is counting down to its target.
	 */
	COUNTING_DOWN,

	/**
	 * The countdown timer is paused, pending resumption of the countdown.
	 */
	PAUSED,

	/**
	 * The countdown timer is waiting for the user to acknowledge the beeping
	 * alarm.
	 */
	BEEPING,

	/**
	 * The countdown has finished -- the timer has counted down to zero.
	 */
	FINISHED,

	/**
	 * The countdown service has automatically stopped.
	 */
	FINISHED_AUTOMATICALLY,

	/**
	 * Tells the bound client to inform the user of exiting.
	 */
	EXIT,
}
