/*
 * Touch listener that runs a timeout action five seconds after a finger goes down, unless the
 * gesture ends first; it posts to the application's main handler. Up, cancel and outside events
 * cancel the pending action. Returning false leaves each event to the view's own handling.
 */
package com.evmeria.android.ihome;

import android.view.MotionEvent;
import android.view.View;

import com.evmeria.android.ihomehd.core.MyApplication;

final class TouchDelayListener implements View.OnTouchListener {

	final Runnable action;
	final long delayMillis;

	TouchDelayListener(TouchClickGuard owner, Runnable r) {
		this.owner = owner;
		action = r;
		delayMillis = 5000;
	}

	@Override
	public boolean onTouch(final View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Removing before posting keeps at most one pending copy, so each new press restarts
			// the five-second countdown.
			MyApplication.getInstance().mainHandler.removeCallbacks(action);
			MyApplication.getInstance().mainHandler.postDelayed(action, delayMillis);
		} else if (event.getAction() == MotionEvent.ACTION_CANCEL
				|| event.getAction() == MotionEvent.ACTION_OUTSIDE
				|| event.getAction() == MotionEvent.ACTION_UP) {
			MyApplication.getInstance().mainHandler.removeCallbacks(action);

		}
		return false;
	}

	private final TouchClickGuard owner;
}
