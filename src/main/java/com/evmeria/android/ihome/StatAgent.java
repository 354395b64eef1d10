/*
 * Static front for the MobclickAgent and TCAgent analytics calls. The public debug flag switches
 * most calls from reporting to writing a line to a log file on external storage. In debug mode,
 * onResume and onPause do nothing. onKillProcess reports in both modes, and setSessionTimeout
 * ignores the flag.
 */
package com.evmeria.android.ihome;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public final class StatAgent {
	public static boolean debug = false;
	/**
	 * The logger is built when the class loads, so its path is fixed from the external storage
	 * directory at that moment.
	 */
	private static FileLogger logger = new FileLogger(true, Environment.getExternalStorageDirectory().getPath() + "/aps/common/log_event.txt", null);

	public static void setSessionTimeout() {
		// Session continuation window of 1000 × 60 × 3 = 180000 ms, which is 3 minutes.
		MobclickAgent.setSessionContinueMillis(1000 * 60 * 3);
	}

	public static void onResume(Activity context) {
		if (!debug) {
			MobclickAgent.onResume(context);
			TCAgent.onResume(context);
		}
	}

	public static void init2(Context context) {
		if (!debug) {
			TCAgent.init(context);
			TCAgent.setReportUncaughtExceptions(true);
			MobclickAgent.updateOnlineConfig(context);
		}else{
			// In debug mode neither agent is initialized, and only this line is logged.
			logger.log("=============" + context.getPackageName() + " stat init(), debug model is true======");
		}
	}

	public static void onEvent(Context context, String eventId) {
		if (!debug) {
			MobclickAgent.onEvent(context, eventId);
		}else{
			logger.log("event UM:" + eventId + " " + context.toString());
		}
	}

	public static void onEventValue(Context context, String eventId, long value) {
		if (debug) {
			// Only this debug branch checks the context for null before logging it.
			logger.log("event UM(value model):" + eventId + " " + value + "  "+ (context == null ? "null" : context.toString()));
		} else {
			HashMap<String, String> map = new HashMap<String, String>();
			// The value goes into the event map under the key __ct__ as a string, so 42 becomes
			// "42".
			map.put("__ct__", String.valueOf(value));
			MobclickAgent.onEvent(context, eventId, map);
		}
	}

	public static void onEventLabel(Context context, String eventId, String label) {
		if (!debug) {
			MobclickAgent.onEvent(context, eventId, label);
		}else{
			logger.log("event UM:" + eventId + " " + label + "  " + context.toString());
		}
	}

	public static void onPause(Activity context) {
		if (!debug) {
			MobclickAgent.onPause(context);
			TCAgent.onPause(context);
		}
	}

	public static void onKillProcess(Context context) {
		MobclickAgent.onKillProcess(context);
		if (debug) {
			logger.log("===========onKillProcessonKillProcess==========");
		}
	}
}
