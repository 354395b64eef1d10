package com.evmeria.android.ihome;

/**
 * Outcome of a request; NORMAL is the only value that is not an error.
 */
public enum ApiError {
    /** 操作正常 */
    NORMAL,

	/** 网络连接异常 */
	ERROR_CONN,

	/** 服务器异常 */
	ERROR_SERVER,

	/** 数据解析异常 */
	ERROR_PARSE,

	/** Token 过期 */
	ERROR_TOKEN_INVALIDATE,

	/** 未知异常 */
	ERROR_UNKNOWN;
}
