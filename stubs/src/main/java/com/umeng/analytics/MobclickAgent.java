// Stand-in for the umeng analytics SDK's MobclickAgent (com.umeng.analytics), which can't be had:
// it keeps the events reported to it in memory instead of sending them.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

	/** reported events: "id", "id|label" or "id|{map}" */
	public static final List<String> events = new ArrayList<String>();

	public static void setSessionContinueMillis(long millis) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void updateOnlineConfig(Context context) {
	}

	public static void onEvent(Context context, String eventId) {
		events.add(eventId);
	}

	public static void onEvent(Context context, String eventId, String label) {
		events.add(eventId + "|" + label);
	}

	public static void onEvent(Context context, String eventId, Map<String, String> map) {
		events.add(eventId + "|" + map);
	}

	/**
	 * Empty here; umeng's saves the session's unsent data before the process exits.
	 */
	public static void onKillProcess(Context context) {
	}
}
