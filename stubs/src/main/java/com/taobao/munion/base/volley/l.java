// Stand-in for the munion ad SDK's copy of Volley's Request (com.taobao.munion.base.volley.l),
// which can't be had: method, url, headers, body, and the parse (a) and deliver (c) steps that
// RequestQueue runs.
package com.taobao.munion.base.volley;

import java.util.Collections;
import java.util.Map;

public abstract class l<T> {

	private final int method;
	private final String url;
	private final n.a errorListener;

	public l(int method, String url, n.a errorListener) {
		this.method = method;
		this.url = url;
		this.errorListener = errorListener;
	}

	/** 0 GET, 1 POST. */
	public int getMethod() {
		return method;
	}

	/** The url. */
	public String f() {
		return url;
	}

	/** The headers. */
	public Map<String, String> k() {
		return Collections.emptyMap();
	}

	/** The content type of the body (older name). */
	public String n() {
		return r();
	}

	/** The body (older name). */
	public byte[] o() {
		return s();
	}

	/** The content type of the body. */
	public String r() {
		return "application/x-www-form-urlencoded; charset=UTF-8";
	}

	/** The body, or null for none. */
	public byte[] s() {
		return null;
	}

	/** Parses the reply. */
	protected abstract n<T> a(i response);

	/** Delivers the parsed reply. */
	protected abstract void c(T response);

	public void deliverError(s error) {
		if (errorListener != null)
			errorListener.a(error);
	}

	final void finish(i response) {
		n<T> parsed = a(response);
		if (parsed != null && parsed.isSuccess())
			c(parsed.result);
		else
			deliverError(parsed == null ? new s("no parsed reply") : parsed.error);
	}
}
