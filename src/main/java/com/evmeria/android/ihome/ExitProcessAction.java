/*
 * Kills the current process by its own pid when run, so no code after the call executes.
 */
package com.evmeria.android.ihome;

import android.app.Application;
import android.os.Process;

/**
 * Ends the application's process (after a crash was logged).
 */
public final class ExitProcessAction implements Runnable {

	public ExitProcessAction(Application application) {
	}

	@Override
	public void run() {
		Process.killProcess(Process.myPid());
	}
}
