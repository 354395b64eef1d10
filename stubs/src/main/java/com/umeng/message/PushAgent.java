// Stand-in for the umeng push SDK's PushAgent (com.umeng.message), which can't be had: keeps the
// on/off switch and the click handler the app sets in memory. No push service.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

	private static PushAgent instance;

	private boolean enabled = true;

	private UmengNotificationClickHandler clickHandler;

	private PushAgent(Context context) {
	}

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null)
			instance = new PushAgent(context);
		return instance;
	}

	public void onAppStart() {
	}

	public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
		clickHandler = handler;
	}

	public UmengNotificationClickHandler getNotificationClickHandler() {
		return clickHandler;
	}

	public void enable() {
		enabled = true;
	}

	public void disable() {
		enabled = false;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setNoDisturbMode(int startHour, int startMinute, int endHour, int endMinute) {
	}

	public void setDebugMode(boolean debug) {
	}

	/**
	 * Returns true without contacting a server; umeng's binds the alias to the device remotely.
	 */
	public boolean addAlias(String alias, String type) throws Exception {
		if (alias == null || type == null)
			throw new Exception("alias or type is null");
		return true;
	}
}
