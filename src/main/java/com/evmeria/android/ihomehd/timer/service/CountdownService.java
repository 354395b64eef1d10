/*
 * Runs one countdown, with the remaining time computed against elapsed realtime so that wall-clock
 * changes do not move its end. Start and resume move the state to COUNTING_DOWN, and pause moves
 * it from COUNTING_DOWN to PAUSED. onCountdownFinished moves it to BEEPING, and
 * onFinishTimerExpired moves it to FINISHED_AUTOMATICALLY. Stop and reset return to WAITING from
 * any state. The static on* methods take the service as their argument and update its fields, and
 * cancelTimers is called before every fresh start, so at most one set of timers runs at a time.
 */
package com.evmeria.android.ihomehd.timer.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import com.evmeria.android.ihome.BeepTimer;
import com.evmeria.android.ihome.CountdownBinder;
import com.evmeria.android.ihome.CountdownFinishTimer;
import com.evmeria.android.ihome.CountdownTickTimer;
import com.evmeria.android.ihome.Timer;
import com.evmeria.android.ihome.TimerState;

/**
 * 倒计时服务：既被启动又被绑定，孩子进入其他应用（墙页面已解绑）时仍继续计时。
 * 剩余一分钟内每次tick运行tick回调，结束时运行finish回调。
 */
public class CountdownService extends Service {

	private static final String TAG = "CountdownService";

	/** How long the finished state beeps before it stops by itself. */
	private static final long ALARM_MILLIS = 60 * 1000L;

	private TimerState state = TimerState.WAITING;
	/**
	 * Holds the frozen remainder while PAUSED; ticks also refresh it during counting.
	 */
	private long remainingMillis = 0;
	/** Elapsed-realtime moment at which the running countdown ends. */
	private long endTime = 0;

	private CountdownTickTimer tickTimer;
	private BeepTimer beepTimer;
	private CountdownFinishTimer finishTimer;

	private Runnable tickCallback;
	private Runnable finishCallback;

	@Override
	public IBinder onBind(Intent intent) {
		// Each bind gets a fresh binder wrapping this service.
		return new CountdownBinder(this);
	}

	@Override
	public void onDestroy() {
		cancelTimers();
		super.onDestroy();
	}

	public TimerState getState() {
		return state;
	}

	public void setCallbacks(Runnable tick, Runnable finish) {
		this.tickCallback = tick;
		this.finishCallback = finish;
	}

	public void start(Timer timer) {
		Log.d(TAG, "start(" + timer + ")");
		// Any earlier countdown or alarm is cancelled first, so start also works from BEEPING or
		// PAUSED.
		cancelTimers();
		startCountdown(timer.getMillis());
	}

	public void pause() {
		if (state != TimerState.COUNTING_DOWN) {
			return;
		}
		// For example, endTime 100,000 ms and now 70,000 ms leaves 30,000 ms to resume with; the
		// clamp keeps a late pause from storing a negative value.
		remainingMillis = Math.max(0, endTime - SystemClock.elapsedRealtime());
		cancelTimers();
		state = TimerState.PAUSED;
	}

	public void resume() {
		if (state != TimerState.PAUSED) {
			return;
		}
		// Restarts with a fresh end time from the saved remainder, so the time spent paused is not
		// counted.
		startCountdown(remainingMillis);
	}

	/** Stops every timer, so that no callback fires afterwards, and lets the service go. */
	public void stop() {
		Log.d(TAG, "stop()");
		cancelTimers();
		remainingMillis = 0;
		state = TimerState.WAITING;
		// Unlike reset, this also asks the system to stop the service; it stays alive while
		// clients are still bound.
		stopSelf();
	}

	public void reset() {
		Log.d(TAG, "reset()");
		cancelTimers();
		remainingMillis = 0;
		state = TimerState.WAITING;
	}

	public boolean isActive() {
		// WAITING and FINISHED_AUTOMATICALLY are the states that count as inactive.
		return state == TimerState.COUNTING_DOWN || state == TimerState.PAUSED || state == TimerState.BEEPING;
	}

	public boolean isRunning() {
		return state == TimerState.COUNTING_DOWN;
	}

	public boolean isPaused() {
		return state == TimerState.PAUSED;
	}

	public long getRemainingMillis() {
		if (state == TimerState.COUNTING_DOWN) {
			// Computed live rather than taken from the last tick, so it stays exact between ticks.
			return Math.max(0, endTime - SystemClock.elapsedRealtime());
		} else if (state == TimerState.PAUSED) {
			return remainingMillis;
		}
		return 0;
	}

	private void startCountdown(long millis) {
		remainingMillis = millis;
		// endTime is set before the state changes, so getRemainingMillis never pairs COUNTING_DOWN
		// with an old end time.
		endTime = SystemClock.elapsedRealtime() + millis;
		state = TimerState.COUNTING_DOWN;
		tickTimer = new CountdownTickTimer(this, millis);
		tickTimer.start();
	}

	private void cancelTimers() {
		if (tickTimer != null) {
			tickTimer.cancel();
			tickTimer = null;
		}
		if (beepTimer != null) {
			beepTimer.cancel();
			beepTimer = null;
		}
		if (finishTimer != null) {
			finishTimer.cancel();
			finishTimer = null;
		}
	}

	public static void onCountdownTick(CountdownService service, long millisUntilFinished) {
		service.remainingMillis = millisUntilFinished;
		// The tick callback is the one-minute warning.
		if (millisUntilFinished <= 60 * 1000L && service.tickCallback != null) {
			service.tickCallback.run();
		}
	}

	public static void onCountdownFinished(CountdownService service) {
		Log.d(TAG, "onCountdownFinished()");
		// The tick timer has already run out, so its reference is only dropped, not cancelled.
		service.tickTimer = null;
		service.remainingMillis = 0;
		service.state = TimerState.BEEPING;
		service.beepTimer = new BeepTimer(service);
		service.beepTimer.start();
		// Both arguments are ALARM_MILLIS, one minute.
		service.finishTimer = new CountdownFinishTimer(service, ALARM_MILLIS, ALARM_MILLIS);
		service.finishTimer.start();
		if (service.finishCallback != null) {
			service.finishCallback.run();
		}
	}

	public static void onBeepFinished(CountdownService service) {
		// The wall plays the time-out sound itself; the beep timer only keeps the alarm state
		// alive until it is acknowledged or runs out.
		if (service.state == TimerState.BEEPING) {
			// A new beep timer is chained only while the state is still BEEPING, so stop, reset,
			// start or expiry end the chain.
			service.beepTimer = new BeepTimer(service);
			service.beepTimer.start();
		}
	}

	public static void onFinishTimerExpired(CountdownService service) {
		Log.d(TAG, "onFinishTimerExpired()");
		if (service.beepTimer != null) {
			service.beepTimer.cancel();
			service.beepTimer = null;
		}
		service.finishTimer = null;
		// An alarm that nobody acknowledged ends here, and isActive then reports it as inactive.
		service.state = TimerState.FINISHED_AUTOMATICALLY;
	}
}
