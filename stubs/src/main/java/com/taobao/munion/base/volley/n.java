// Stand-in for the munion ad SDK's copy of Volley's Response (com.taobao.munion.base.volley.n),
// which can't be had: a parsed reply or the error that replaced it. n.a is the error listener.
package com.taobao.munion.base.volley;

public class n<T> {

	public interface a {
		void a(s error);
	}

	public final T result;
	public final s error;

	private n(T result, s error) {
		this.result = result;
		this.error = error;
	}

	public static <T> n<T> success(T result) {
		return new n<T>(result, null);
	}

	public static <T> n<T> error(s error) {
		return new n<T>(null, error);
	}

	public boolean isSuccess() {
		return error == null;
	}
}
