// Stand-in for the munion ad SDK's request queue (com.taobao.munion.base.volley), which can't be
// had: runs each request over HttpURLConnection on a worker thread and hands the reply, parsed by
// the request, to it on the main thread.
package com.taobao.munion.base.volley;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RequestQueue {

	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	/**
	 * Volley's queue is an instance with a cache and a few network threads that retry by policy;
	 * here each request gets its own thread, with no cache and no retry.
	 */
	public static void add(final l<?> request) {
		new Thread("munion-request") {
			@Override
			public void run() {
				i response = null;
				s error = null;
				try {
					response = perform(request);
				} catch (Exception e) {
					error = new s(e);
				}
				final i reply = response;
				final s failure = error;
				MAIN.post(new Runnable() {
					@Override
					public void run() {
						if (reply != null)
							request.finish(reply);
						else
							request.deliverError(failure);
					}
				});
			}
		}.start();
	}

	private static i perform(l<?> request) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(request.f()).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(15000);
		for (Map.Entry<String, String> h : request.k().entrySet())
			conn.setRequestProperty(h.getKey(), h.getValue());
		byte[] body = request.s();
		// Volley sends a GET without its body; here any body makes the request a POST.
		if (request.getMethod() == 1 || body != null) {
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", request.r());
			OutputStream out = conn.getOutputStream();
			if (body != null)
				out.write(body);
			out.close();
		}
		int code = conn.getResponseCode();
		InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		if (in != null) {
			byte[] b = new byte[4096];
			for (int len; (len = in.read(b)) > 0;)
				buf.write(b, 0, len);
			in.close();
		}
		Map<String, String> headers = new HashMap<String, String>();
		for (Map.Entry<String, List<String>> h : conn.getHeaderFields().entrySet())
			if (h.getKey() != null && !h.getValue().isEmpty())
				headers.put(h.getKey(), h.getValue().get(0));
		conn.disconnect();
		if (code >= 400)
			throw new s("HTTP " + code);
		return new i(code, buf.toByteArray(), headers);
	}
}
