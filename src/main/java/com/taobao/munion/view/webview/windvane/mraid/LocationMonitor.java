/*
 * Reports the device position to the ad's web page as MRAID locationChange events, or as an error
 * event when a provider fails. The constructor creates one ProviderListener for each provider
 * present (gps, network). onShow asks those listeners for updates and onClose withdraws them. Each
 * listener calls back notifyLocation or notifyError, which send the event through the shared
 * jsBridge to the webView.
 */
package com.taobao.munion.view.webview.windvane.mraid;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class LocationMonitor implements MraidStateCallback {

	final int minTime = 1000;
	Context context;
	MraidWebView webView;
	MraidJsBridge jsBridge;
	private LocationManager locationManager;
	private ProviderListener gpsListener;
	private ProviderListener networkListener;
	/**
	 * Counts onShow calls since the last onClose; only the change from 0 to 1 requests updates.
	 */
	private int startCount;

	public LocationMonitor(Context context, MraidWebView webView,
			MraidJsBridge jsBridge) {
		this.context = context;
		this.webView = webView;
		this.jsBridge = jsBridge;
		try {
			
			this.locationManager = (LocationManager) this.context
					.getSystemService(Context.LOCATION_SERVICE);

			// A missing provider, or a SecurityException from these lookups, leaves its listener
			// null; onShow and onClose both cope with that.
			if (locationManager.getProvider("gps") != null) {
				gpsListener = new ProviderListener(this, "gps");
			}

			if (locationManager.getProvider("network") != null) {
				networkListener = new ProviderListener(this, "network");
			}
		} catch (SecurityException e) {
		}
	}

	private static String formatLocation(Location location) {
		// Builds a JavaScript object literal with bare keys, e.g. { lat: 30.5, lon: 120.1, acc:
		// 10.0, ... }.
		return "{ " + "lat: " + location.getLatitude() + ", " + "lon: "
				+ location.getLongitude() + ", " + "acc: "
				+ location.getAccuracy() + ", " + "alt:"
				+ location.getAltitude() + ", " + "type: \""
				+ location.getProvider() + "\", " + "ts: "
				+ location.getTime() + "}";
	}

	final void notifyLocation(Location location) {
		String send = formatLocation(location);
		jsBridge.fireMraidEvent(webView, "locationChange", send);
	}

	final void notifyError() {
		jsBridge.fireMraidEvent(webView, "error", "Location cannot be identified");
	}

	@Override
	public void onShow() {
		// updates are only requested by the first start
		if (startCount == 0) {
			if (networkListener != null) {
				networkListener.requestUpdates();
			}
			if (gpsListener != null) {
				gpsListener.requestUpdates();
			}
		}
		startCount++;
	}

	@Override
	public void onClose() {
		// One onClose stops updates however many onShow calls came before. A null listener throws
		// inside its own try, so the other listener is still removed.
		startCount = 0;
		try {
			gpsListener.removeUpdates();
		} catch (Exception e) {
		}
		try {
			networkListener.removeUpdates();
		} catch (Exception e) {
		}
	}
}
