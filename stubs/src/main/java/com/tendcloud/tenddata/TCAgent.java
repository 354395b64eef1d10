// Stand-in for the TalkingData SDK's TCAgent (com.tendcloud.tenddata), which can't be had: it
// takes the calls and sends nothing.
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;

public class TCAgent {

	/**
	 * Ignored here; TalkingData's then reports crashes.
	 */
	public static void init(Context context) {
	}

	public static void setReportUncaughtExceptions(boolean report) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}
}
