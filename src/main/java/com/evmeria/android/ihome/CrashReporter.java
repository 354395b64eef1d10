/*
 * Installs itself as the default handler for uncaught exceptions once init is called. A crash
 * hands the exception text and stack to a daemon CrashReportThread, which is given this reporter
 * and so its listener. The listener built in init writes the report through the logger and then
 * ends the process.
 */
package com.evmeria.android.ihome;

/**
 * Catches uncaught exceptions: the report is written to the log file, then the process ends.
 */
public final class CrashReporter implements Thread.UncaughtExceptionHandler {

	public interface CrashListener {
		void onCrash(String report);
	}

	/**
	 * Created lazily under the class lock, so every caller shares one reporter.
	 */
	private static CrashReporter instance;

	CrashListener listener;

	private FileLogger logger;

	public static synchronized CrashReporter getInstance() {
		if (instance == null)
			instance = new CrashReporter();
		return instance;
	}

	/**
	 * Must run before a crash can be handled. Until then, listener and logger are null and
	 * reportLog does nothing.
	 */
	public void init(final FileLogger logger, final ExitProcessAction exitAction) {
		this.logger = logger;
		this.listener = new CrashListener() {
			@Override
			public void onCrash(String report) {
				logger.log(report);
				exitAction.run();
			}
		};
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		CrashReportThread reportThread = new CrashReportThread(this, ex.toString(), ex.getStackTrace());
		// As a daemon, the report thread does not by itself keep the process alive.
		reportThread.setDaemon(true);
		reportThread.start();
	}

	/**
	 * Sends the log file to the server (the logger's cleaner uploads it).
	 */
	public void reportLog() {
		if (logger != null)
			logger.clean();
	}
}
