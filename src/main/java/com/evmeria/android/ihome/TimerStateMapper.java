/*
 * Maps a TimerState to the client Activity class to show, by looking up the TimerAction for the
 * state and taking that action's class.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.timer.CountdownServiceClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Translates timer states into activity classes, with an intermediate action.
 */
public final class TimerStateMapper {

	/**
	 * Maps timer states to their counterpart action.
	 */
	private static final Map<TimerState, TimerAction> stateActionMap;

	// Populate the state-action map
	static {
		// Filled once during class initialisation and only read afterwards; several states share
		// one action.
		stateActionMap = new HashMap<TimerState, TimerAction>();
		stateActionMap.put(TimerState.WAITING, TimerAction.SET_TIMER);
		stateActionMap.put(TimerState.FINISHED, TimerAction.SET_TIMER);
		stateActionMap.put(TimerState.FINISHED_AUTOMATICALLY,
				TimerAction.SET_TIMER);
		stateActionMap.put(TimerState.COUNTING_DOWN, TimerAction.SHOW_COUNTDOWN);
		stateActionMap.put(TimerState.PAUSED, TimerAction.SHOW_COUNTDOWN);
		stateActionMap.put(TimerState.BEEPING, TimerAction.SHOW_ALARM);
	}

	/**
	 * Finds the activity client class for the given timer state.
	 * 
	 * @param state Timer state.
	 * 
	 * @return Client-activity class for the given timer state.
	 */
	public static Class<? extends CountdownServiceClient> getClientClass(
			TimerState state) {
		// Two-step lookup: WAITING gives SET_TIMER and so null, while PAUSED gives SHOW_COUNTDOWN
		// and so AppWallActivity.class.
		return stateActionMap.get(state).getActivityClass();
	}
}
