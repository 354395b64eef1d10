// Stand-in for the munion ad SDK's copy of Volley's VolleyError (com.taobao.munion.base.volley.s),
// which can't be had: a failed request, by its cause.
package com.taobao.munion.base.volley;

/**
 * Lacks VolleyError's networkResponse.
 */
public class s extends Exception {

	public s(String message) {
		super(message);
	}

	public s(Throwable cause) {
		super(cause);
	}
}
