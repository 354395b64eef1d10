/*
 * Ties an MRAID web view to its native listeners and forwards the page's commands to it. The
 * constructor builds a WindVaneContext around the web view, takes the shared MraidJsBridge, and
 * creates the network, orientation and location listeners, all bound to the same view and bridge.
 * onShow and onClose start or stop all three through startListener and stopListener, which pick a
 * listener by event name. expand, resize, show, hide and close hand their arguments on to the web
 * view, and sendInitData and notifyReady push events back to the page through the bridge.
 */
package com.taobao.munion.view.webview.windvane.mraid;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.taobao.munion.base.Log;
import com.taobao.munion.view.webview.windvane.WindVaneContext;

import org.json.JSONException;
import org.json.JSONObject;

public class MraidController implements MraidStateCallback {
	public static final String TAG = "td";
	Context mContext;
	MraidWebView webView;
	/**
	 * Context for every event this controller dispatches itself; it carries only the web view.
	 */
	WindVaneContext callContext;

	/**
	 * Mraid Listeners
	 */
	NetworkListener networkListener;
	OrientationListener orientationListener;
	LocationMonitor locationMonitor;

	/**
	 * Mraid jsbridge.
	 */
	MraidJsBridge jsBridge;

	public MraidController(Context context, MraidWebView webView) {
		this.mContext = context;
		this.webView = webView;
		initComponents();
	}

	private void initComponents() {
		callContext = new WindVaneContext();
		callContext.webView = this.webView;

		jsBridge = MraidJsBridge.getInstance();

		networkListener = new NetworkListener(mContext, webView, jsBridge);
		orientationListener = new OrientationListener(mContext, webView,
				jsBridge);
		locationMonitor = new LocationMonitor(mContext, webView, jsBridge);
	}

	@Override
	public void onShow() {
		startListener("networkChange");
		startListener("orientationChange");
		startListener("locationChange");
	}

	public void applyOrientation(final int min, final int max, String... flags) {
		orientationListener.applyOrientation(min, max, flags);
	}

	public void close(WindVaneContext wvContext) {
		this.webView.close(wvContext);
	}

	public void resize(WindVaneContext wvContext, String data) {
		this.webView.resize(wvContext, data);
	}

	/**
	 * Names are matched ignoring case, so "NetworkChange" also works; an unknown name does
	 * nothing.
	 */
	public void startListener(String type) {
		if (type.equalsIgnoreCase("networkChange")) {
			networkListener.onShow();
		} else if (type.equalsIgnoreCase("locationChange")) {
			locationMonitor.onShow();
		} else if (type.equalsIgnoreCase("orientationChange")) {
			orientationListener.onShow();
		}
	}

	/**
	 * 关掉所有监听
	 */
	@Override
	public void onClose() {
		// A single try covers all three calls, so if one listener throws, the listeners after it
		// are not stopped.
		try {
			Log.i("mraid stop all listeners");
			stopListener("networkChange");
			stopListener("orientationChange");
			stopListener("locationChange");
		} catch (Exception e) {
		}
	}

	public void hide(WindVaneContext wvContext) {
		this.webView.hide(wvContext);
	}

	public void expand(WindVaneContext wvContext, String data) {
		try {
			// data is parsed three times: once for the url and once each for the rectangle and the
			// show options. Any parse or reflection failure is printed, and webView.expand is
			// never reached.
			String url = new JSONObject(data).optString("url");
			Rect2 rect = (Rect2) MraidUtils.parseJson((new JSONObject(data)), Rect2.class);
			rect = adjustRect(rect);
			ShowOptions showOpts = (ShowOptions) MraidUtils.parseJson(new JSONObject(data),
					ShowOptions.class);
			this.webView.expand(rect, url, showOpts, wvContext.callback);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 停掉相关监听
	 * 
	 * @param type
	 */
	public void stopListener(String type) {
		if (type.equalsIgnoreCase("networkChange")) {
			networkListener.onClose();
		} else if (type.equalsIgnoreCase("locationChange")) {
			locationMonitor.onClose();
		} else if (type.equalsIgnoreCase("orientationChange")) {
			orientationListener.onClose();
		}
	}

	public void sendInitData() {
		// Builds an object literal of state, network, location, sizes, default position and
		// orientation, then appends the extra properties inside initData before both braces close.
		String initData = "{initData:{ state: 'default', "
				+ "network: '"
				+ MraidUtils.getNetwork(mContext)
				+ "', "
				+

				"networkProtocol: '"
				+ MraidUtils.getNetworkProtocol(mContext)
				+ "',"
				+

				"location: "
				+ MraidUtils.getLocation(mContext)
				+ ", "
				+

				"size: "
				+ MraidUtils.getSize(mContext, webView)
				+ ", "
				+

				"maxSize: "
				+ MraidUtils.getMaxSize(mContext)
				+ ","
				+ "screenSize: "
				+ MraidUtils.getScreenSize(mContext)
				+ ","
				+

				"defaultPosition: { x:" + webView.getLeft() + ", " + "y: "
				+ webView.getTop() + ", " + "width: " + webView.getWidth()
				+ ", " + "height: " + webView.getHeight() + " }, " + "orientation:"
				+ MraidUtils.getOrientation(mContext) +"," + MraidUtils.getExtraProperties(mContext)+" }"
				+
				
				"}";
		Log.i(initData);
		jsBridge.dispatchMraidEvent(this.callContext, "initDataReady", initData);
	}

	public void show(WindVaneContext wvContext) {
		try {
			// Set before parsing, so the flag stays set even if the params fail to parse.
			webView.AdIsReady = true;
			ShowOptions showOpts = null;
			// A null context or empty params falls back to default ShowOptions; a null context is
			// still passed on to webView.show.
			if (wvContext == null || TextUtils.isEmpty(wvContext.params)) {
				showOpts = new ShowOptions();
			} else {
				showOpts = (ShowOptions) MraidUtils.parseJson(new JSONObject(wvContext.params),
						ShowOptions.class);
			}
			this.webView.show(wvContext, showOpts);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void notifyReady() {
		Log.i("state ready");
		jsBridge.dispatchMraidEvent(this.callContext, "ready", null);
	}

	private Rect2 adjustRect(Rect2 rect) {
		// Only x and y are scaled by density: with density 2.0, x = 15 becomes 30, while width and
		// height keep their values.
		float scale = MraidUtils.getDensity(mContext);
		rect.x = (int) (rect.x * scale);
		rect.y = (int) (rect.y * scale);
		// A negative height means full screen: height and width both become the display's pixel
		// size, replacing any width that was given.
		if (rect.height < 0) {

			WindowManager wm = (WindowManager) mContext
					.getSystemService(Context.WINDOW_SERVICE);
			DisplayMetrics metrics = new DisplayMetrics();
			wm.getDefaultDisplay().getMetrics(metrics);
			rect.height = metrics.heightPixels;
			rect.width = metrics.widthPixels;
		}

		// negative coordinates fall back to the web view's position in the window
		int[] location = new int[2];
		webView.getLocationInWindow(location);
		// At density 2.0, x = -4 becomes -8, which is still negative, so the view's window x is
		// used instead; x = 0 stays 0.
		rect.x = rect.x < 0 ? location[0] : rect.x;
		rect.y = rect.y < 0 ? (location[1] + 0) : rect.y;
		return rect;
	}

	public void stopLocation() {
		locationMonitor.onClose();
	}

	public void startLocation() {
		locationMonitor.onShow();
	}

	public void notifyOrientation() {
		orientationListener.notifyOrientation();
	}
	
}
