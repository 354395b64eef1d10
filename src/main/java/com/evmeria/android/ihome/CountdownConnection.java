/*
 * ServiceConnection that keeps a CountdownServiceClient's reference to the countdown service in
 * step with the binding: it stores the service when the connection comes up and clears it when the
 * connection is lost.
 */
package com.evmeria.android.ihome;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.evmeria.android.ihomehd.timer.CountdownServiceClient;

/**
 * A callback that binds our client to the timer service.
 */
public final class CountdownConnection implements ServiceConnection {

	/**
	 * Enclosing client.
	 */
	final CountdownServiceClient client;

	/**
	 * Creates a new service connection instance.
	 * 
	 * @param client Enclosing client.
	 */
	public CountdownConnection(CountdownServiceClient client) {
		this.client = client;
	}

	@Override
	public final void onServiceConnected(ComponentName className,
			IBinder service) {
		// Called when the connection with the service is established
		Log.d(client.getLogTag(), "ServiceConnection#onServiceConnected()");
		// Retrieve the concrete service object from the binder
		CountdownBinder binder = (CountdownBinder) service;

		// Save the service
		CountdownServiceClient.setService(client, binder);
	}

	@Override
	public final void onServiceDisconnected(ComponentName className) {
		// Called when the connection with the service disconnects unexpectedly
		Log.d(client.getLogTag(), "ServiceConnection#onServiceDisconnected()");

		// Free the service
		CountdownServiceClient.clearService(client);
	}
}
