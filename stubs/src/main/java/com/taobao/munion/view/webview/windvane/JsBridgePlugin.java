// Stand-in for the munion ad SDK's WindVane plugin base (com.taobao.munion.view.webview.windvane),
// which can't be had: a page's call reaches the plugin method of that name, taking
// (call context, JSON params).
package com.taobao.munion.view.webview.windvane;

import android.content.Context;

import java.lang.reflect.Method;

public class JsBridgePlugin {

	protected Context mContext;

	public void initialize(Context context) {
		mContext = context;
	}

	/**
	 * Runs the plugin method named action; false when the plugin has none.
	 */
	public boolean execute(String action, Object callContext, String params) {
		Method method;
		try {
			method = getClass().getMethod(action, Object.class, String.class);
		} catch (NoSuchMethodException e) {
			return false;
		}
		try {
			method.invoke(this, callContext, params);
		} catch (Exception e) {
			android.util.Log.e("Munion", action, e);
		}
		return true;
	}
}
