/*
 * Binder returned to local clients of CountdownService so they can reach the service object
 * directly rather than through IPC; clients cast the IBinder to this type, which works only within
 * the same process.
 */
package com.evmeria.android.ihome;

import android.os.Binder;

import com.evmeria.android.ihomehd.timer.service.CountdownService;

/**
 * A local binder to provide access to the running countdown timer service.
 */
public final class CountdownBinder extends Binder {

	/**
	 * Running countdown timer service.
	 */
	private CountdownService service;

	/**
	 * Creates a new binder instance.
	 * 
	 * @param service Running countdown timer service.
	 */
	public CountdownBinder(CountdownService service) {
		this.service = service;
	}

	/**
	 * Running countdown timer service.
	 * 
	 * @return Running countdown timer service.
	 */
	public final CountdownService getService() {
		return service;
	}
}
