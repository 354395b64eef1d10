// Stand-in for the munion ad SDK's MRAID orientation listener
// (com.taobao.munion.view.webview.windvane.mraid), which can't be had: while the ad shows, tells
// the page the display's rotation ("orientationChange") when it changes and lies within the range
// the page asked for.
package com.taobao.munion.view.webview.windvane.mraid;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;

public class OrientationListener implements MraidStateCallback, ComponentCallbacks {

	private final Context context;
	private final MraidWebView webView;
	private final MraidJsBridge jsBridge;
	private int min = 0;
	private int max = 270;
	private int last = -1;
	private boolean registered;

	public OrientationListener(Context context, MraidWebView webView, MraidJsBridge jsBridge) {
		this.context = context;
		this.webView = webView;
		this.jsBridge = jsBridge;
	}

	/**
	 * Reports only rotations from min to max degrees; the flags are not read.
	 */
	public void applyOrientation(int min, int max, String... flags) {
		this.min = min;
		this.max = max;
	}

	public void notifyOrientation() {
		int degrees = MraidUtils.getOrientation(context);
		if (degrees != last && degrees >= min && degrees <= max) {
			last = degrees;
			jsBridge.fireMraidEvent(webView, "orientationChange", String.valueOf(degrees));
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		notifyOrientation();
	}

	@Override
	public void onLowMemory() {
	}

	@Override
	public void onShow() {
		if (!registered) {
			context.getApplicationContext().registerComponentCallbacks(this);
			registered = true;
		}
	}

	@Override
	public void onClose() {
		if (registered) {
			context.getApplicationContext().unregisterComponentCallbacks(this);
			registered = false;
		}
	}
}
