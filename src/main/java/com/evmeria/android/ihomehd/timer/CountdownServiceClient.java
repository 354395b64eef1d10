/*
 * Ties the subclass's visible lifetime to CountdownService. The service is started and then bound
 * at onStart, so it survives the unbind at onStop. CountdownConnection reports binding through
 * setService, and clearService empties the fields again; between the two, service and serviceBound
 * always agree. Subclasses should read the service only while isServiceBound returns true.
 */
package com.evmeria.android.ihomehd.timer;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.evmeria.android.ihome.CountdownBinder;
import com.evmeria.android.ihome.CountdownConnection;
import com.evmeria.android.ihome.TimerState;
import com.evmeria.android.ihomehd.BaseActivity;
import com.evmeria.android.ihomehd.timer.service.CountdownService;

/**
 * 绑定倒计时服务的Activity：onStart时启动并绑定CountdownService，onStop时解绑。
 * 每次绑定后先按服务的当前状态调用handleState2，再调用onServiceBound。
 */
public abstract class CountdownServiceClient extends BaseActivity {

	private final CountdownConnection connection = new CountdownConnection(this);
	private CountdownService service;
	/**
	 * Set by setService, and cleared by clearService or by onStop.
	 */
	private boolean serviceBound = false;
	/**
	 * Records that bindService succeeded, so onStop makes exactly one matching unbindService call.
	 */
	private boolean bindRequested = false;

	public abstract String getLogTag();

	protected abstract TimerState[] getActiveStates();

	protected abstract TimerState[] getFinishStates();

	protected abstract void handleState2(TimerState state);

	public void onServiceBound(CountdownService service) {
		Log.d(getLogTag(), "onServiceBound()");
	}

	protected void onBeforeServiceDisconnected2() {
	}

	protected void onAfterServiceDisconnected2() {
	}

	protected void onCountdownStarted() {
		if (serviceBound) {
			handleState2(service.getState());
		}
	}

	protected boolean isServiceBound() {
		return serviceBound;
	}

	protected CountdownService getCountdownService() {
		return service;
	}

	@Override
	protected void onStart() {
		super.onStart();
		Intent intent = new Intent(this, CountdownService.class);
		// Starting the service before binding keeps it alive after the unbind, until something
		// stops it.
		startService(intent);
		bindRequested = bindService(intent, connection, Context.BIND_AUTO_CREATE);
	}

	@Override
	protected void onStop() {
		if (bindRequested) {
			onBeforeServiceDisconnected2();
			// An idle service is let go; an active countdown keeps running unbound.
			if (serviceBound && !isState(service.getState(), getActiveStates())) {
				stopService(new Intent(this, CountdownService.class));
			}
			unbindService(connection);
			bindRequested = false;
			// unbindService does not trigger onServiceDisconnected, so the fields are cleared
			// here; otherwise they would keep pointing at the old service.
			clearService(this);
			onAfterServiceDisconnected2();
		}
		super.onStop();
	}

	private static boolean isState(TimerState state, TimerState[] states) {
		// Compares by reference; an empty array matches nothing, so with no active states every
		// bound service is stopped in onStop.
		for (TimerState s : states) {
			if (s == state) {
				return true;
			}
		}
		return false;
	}

	public static void setService(CountdownServiceClient client, CountdownBinder binder) {
		client.service = binder.getService();
		client.serviceBound = true;
		// The current state is pushed before onServiceBound, so subclasses already have it when
		// that hook runs.
		client.handleState2(client.service.getState());
		client.onServiceBound(client.service);
	}

	public static void clearService(CountdownServiceClient client) {
		client.service = null;
		client.serviceBound = false;
	}
}
