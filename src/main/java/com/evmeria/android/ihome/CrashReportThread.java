/*
 * Formats a crash message and its stack frames into newline-separated text on a separate thread
 * and passes it to the reporter's listener, if one is set.
 */
package com.evmeria.android.ihome;

import android.os.Looper;

final class CrashReportThread extends Thread {
	
	final String message;
	final StackTraceElement[] stackTrace;
	final CrashReporter crashReporter;
	
	CrashReportThread(CrashReporter crashReporter, String message, StackTraceElement[] stackTrace) {
		this.crashReporter = crashReporter;
		this.message = message;
		this.stackTrace = stackTrace;
	}
	
	@Override
	public final void run() {
		// Preparing a Looper lets the listener use handlers on this thread; loop() then blocks and
		// keeps it alive.
		Looper.prepare();
		final StringBuffer sb = new StringBuffer(String.valueOf(message)).append("\n");
		if(stackTrace != null) {
			for(StackTraceElement s : stackTrace) {
				sb.append(s).append("\n");
			}
		}
		if(crashReporter.listener != null) crashReporter.listener.onCrash(sb.toString());
		Looper.loop();
	}
}
