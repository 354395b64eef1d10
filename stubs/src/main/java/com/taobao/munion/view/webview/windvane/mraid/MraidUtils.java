// Stand-in for the munion ad SDK's MraidUtils (com.taobao.munion.view.webview.windvane.mraid),
// which can't be had: reads JSON into a plain object, and describes the device to the page as
// JavaScript literals (sizes in dp).
package com.taobao.munion.view.webview.windvane.mraid;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public final class MraidUtils {

	/**
	 * A new instance of the class with each public field set from the JSON key of its name.
	 */
	public static Object parseJson(JSONObject json, Class<?> type) throws IllegalAccessException, InstantiationException {
		Object target = type.newInstance();
		for (Field f : type.getFields()) {
			if (Modifier.isStatic(f.getModifiers()) || !json.has(f.getName()))
				continue;
			Class<?> t = f.getType();
			String name = f.getName();
			if (t == int.class)
				f.setInt(target, json.optInt(name));
			else if (t == boolean.class)
				f.setBoolean(target, json.optBoolean(name));
			else if (t == float.class)
				f.setFloat(target, (float) json.optDouble(name));
			else if (t == String.class)
				f.set(target, json.optString(name));
		}
		return target;
	}

	public static String getNetwork(Context context) {
		NetworkInfo info = activeNetwork(context);
		if (info == null || !info.isConnected())
			return "offline";
		return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "cell";
	}

	public static String getNetworkProtocol(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info == null ? "" : info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : info.getSubtypeName();
	}

	private static NetworkInfo activeNetwork(Context context) {
		try {
			return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		} catch (SecurityException e) {
			return null;
		}
	}

	public static String getLocation(Context context) {
		try {
			LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			Location l = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			if (l != null)
				return "{ lat: " + l.getLatitude() + ", lon: " + l.getLongitude() + ", acc: " + l.getAccuracy() + " }";
		} catch (Exception e) {
			// no permission or no provider: no location
		}
		return "null";
	}

	public static String getSize(Context context, WebView webView) {
		float d = getDensity(context);
		return size((int) (webView.getWidth() / d), (int) (webView.getHeight() / d));
	}

	public static String getMaxSize(Context context) {
		return getScreenSize(context);
	}

	public static String getScreenSize(Context context) {
		DisplayMetrics m = metrics(context);
		return size((int) (m.widthPixels / m.density), (int) (m.heightPixels / m.density));
	}

	private static String size(int w, int h) {
		return "{ width: " + w + ", height: " + h + " }";
	}

	/**
	 * The display's rotation in degrees: 0, 90, 180 or 270.
	 */
	public static int getOrientation(Context context) {
		return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation() * 90;
	}

	public static String getExtraProperties(Context context) {
		return "platform: 'android', osVersion: '" + Build.VERSION.RELEASE + "'";
	}

	public static float getDensity(Context context) {
		return metrics(context).density;
	}

	private static DisplayMetrics metrics(Context context) {
		return context.getResources().getDisplayMetrics();
	}
}
