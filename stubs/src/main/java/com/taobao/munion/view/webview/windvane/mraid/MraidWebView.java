// Stand-in for the munion ad SDK's MRAID web view (com.taobao.munion.view.webview.windvane.mraid),
// which can't be had: the page calls a plugin through the "WindVaneNative" JavaScript interface,
// call(plugin, method, params, callbackId); the call runs on the main thread; show, hide, close,
// resize and expand act on this view.
package com.taobao.munion.view.webview.windvane.mraid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.taobao.munion.view.webview.windvane.JsBridgePlugin;
import com.taobao.munion.view.webview.windvane.WindVaneContext;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class MraidWebView extends WebView {

	/** What the ad's host hears when the ad shows or fails. */
	public interface StateChangeCallBack {
		void onShow();

		void onError(Object error);
	}

	public boolean isShow;
	public boolean AdIsReady;
	public StateChangeCallBack mStateChangeCallBack;
	private final String mSlotId;
	private final MraidController controller;
	private final Map<String, JsBridgePlugin> plugins = new HashMap<String, JsBridgePlugin>();

	@SuppressLint({ "SetJavaScriptEnabled", "AddJavascriptInterface" })
	public MraidWebView(Context context, String slotId) {
		super(context);
		mSlotId = slotId;
		getSettings().setJavaScriptEnabled(true);
		controller = new MraidController(context, this);
		addJavascriptInterface(new Object() {
			@JavascriptInterface
			public void call(final String plugin, final String method, final String params, final String callbackId) {
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						dispatch(plugin, method, params, callbackId);
					}
				});
			}
		}, "WindVaneNative");
	}

	public void addPlugin(String name, JsBridgePlugin plugin) {
		plugin.initialize(getContext());
		plugins.put(name, plugin);
	}

	/**
	 * Runs a page's call; false when no plugin of that name has that method.
	 */
	public boolean dispatch(String plugin, String method, String params, String callbackId) {
		JsBridgePlugin p = plugins.get(plugin);
		if (p == null)
			return false;
		WindVaneContext context = new WindVaneContext();
		context.webView = this;
		context.params = params;
		context.callbackId = callbackId;
		return p.execute(method, context, params);
	}

	public MraidController getMraidController() {
		return controller;
	}

	public String getmSlotId() {
		return mSlotId;
	}

	public void show(WindVaneContext context, ShowOptions options) {
		setVisibility(View.VISIBLE);
		isShow = true;
		controller.onShow();
	}

	public void hide(WindVaneContext context) {
		setVisibility(View.INVISIBLE);
	}

	public void close(WindVaneContext context) {
		controller.onClose();
		isShow = false;
		setVisibility(View.GONE);
	}

	/**
	 * Takes the "width" and "height" of the call's JSON, in dp.
	 */
	public void resize(WindVaneContext context, String data) {
		try {
			JSONObject json = new JSONObject(data);
			float d = MraidUtils.getDensity(getContext());
			ViewGroup.LayoutParams lp = getLayoutParams();
			if (lp == null)
				lp = new ViewGroup.MarginLayoutParams(0, 0);
			lp.width = (int) (json.getInt("width") * d);
			lp.height = (int) (json.getInt("height") * d);
			setLayoutParams(lp);
		} catch (Exception e) {
			MraidJsBridge.getInstance().fireMraidEvent(this, "error", "'resize'");
		}
	}

	/**
	 * Moves this view to the rectangle (pixels) and loads the url, if any, into it.
	 */
	public void expand(Rect2 rect, String url, ShowOptions options, Object callback) {
		ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(rect.width, rect.height);
		lp.leftMargin = rect.x;
		lp.topMargin = rect.y;
		setLayoutParams(lp);
		setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(url))
			loadUrl(url);
	}
}
