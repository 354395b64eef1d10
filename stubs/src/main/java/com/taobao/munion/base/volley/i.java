// Stand-in for the munion ad SDK's copy of Volley's NetworkResponse (com.taobao.munion.base.volley.i),
// which can't be had: the status, body and headers of an HTTP reply.
package com.taobao.munion.base.volley;

import java.util.Map;

/**
 * Lacks the notModified flag of Volley's NetworkResponse.
 */
public class i {

	public final int statusCode;
	public final byte[] data;
	public final Map<String, String> headers;

	public i(int statusCode, byte[] data, Map<String, String> headers) {
		this.statusCode = statusCode;
		this.data = data;
		this.headers = headers;
	}
}
