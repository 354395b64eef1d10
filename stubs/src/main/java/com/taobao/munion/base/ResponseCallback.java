// Stand-in for the munion ad SDK's ResponseCallback (com.taobao.munion.base), which can't be had: receives a
// request's JSON reply, and its error as the request's error listener.
package com.taobao.munion.base;

import com.taobao.munion.base.volley.n;

import org.json.JSONObject;

public interface ResponseCallback extends n.a {
	void onResponse(JSONObject response);
}
