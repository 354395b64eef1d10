/*
 * Hands out one shared LogcatLogger, created when the class loads, as the logging backend.
 */
package com.evmeria.android.ihome;

/**
 * 日志记录器提供者
 *
 */
public final class LoggerProvider {
	private static LoggerBackend logger = new LogcatLogger();
	
	public static LoggerBackend getLogger(){
		return logger;
	}
}
