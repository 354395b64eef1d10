package com.evmeria.android.ihome;

import android.app.Application;
import android.os.Process;

/**
 * Ends the application's process (after a crash was logged).
 */
public final class ExitProcessAction implements Runnable {

	private final Application application;

	public ExitProcessAction(Application application) {
		this.application = application;
	}

	@Override
	public void run() {
		Process.killProcess(Process.myPid());
	}
}
