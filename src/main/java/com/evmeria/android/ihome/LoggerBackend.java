/*
 * Two-level logging contract for a tag and a message, at debug or info level, each returning an
 * int.
 */
package com.evmeria.android.ihome;

/**
 * 日志记录器接口
 *
 */
public interface LoggerBackend {
	/**
	 * The returned int is whatever the implementation gives back.
	 */
	public int debug(String tag, String msg);
	public int info(String tag, String msg);
}
