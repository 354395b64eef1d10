/*
 * Process-wide singleton that arms a timeout on touched views and throttles clicks. guardTouch
 * installs a TouchDelayListener that schedules a task five seconds after a press. tryClick lets
 * one click through, then refuses clicks until a ClickReadyTask posted one second later sets
 * clickReady again.
 */
package com.evmeria.android.ihome;

import android.os.Handler;
import android.view.View;

// 触摸超时任务与点击防抖
public final class TouchClickGuard {
	public boolean touchActive = false;
	boolean clickReady = true;
	private static TouchClickGuard instance;

	public static TouchClickGuard getInstance() {
		if (instance == null) {
			instance = new TouchClickGuard();
		}
		return instance;
	}

	private TouchClickGuard() {
	}

	public final boolean guardTouch(View aGuardedTouchable, Runnable onTimeoutTask) {
		if (aGuardedTouchable == null || 5000 <= 0 || onTimeoutTask == null) {
			return false;
		}
		TouchDelayListener tdl = new TouchDelayListener(this, onTimeoutTask);
		// Setting this listener replaces any touch listener already on the view.
		aGuardedTouchable.setOnTouchListener(tdl);
		return false;
	}

	public final boolean tryClick() {
		boolean canClick = false;
		if (clickReady) {
			clickReady = false;
			// Handler() binds to the calling thread's Looper, so tryClick must run on a thread
			// that has one. A second call within 1000 ms returns false.
			Handler h = new Handler();
			h.postDelayed(new ClickReadyTask(this), (long) 1000);
			canClick = true;
		}
		return canClick;
	}
}
