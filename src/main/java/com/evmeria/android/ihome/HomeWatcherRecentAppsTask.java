/*
 * Starts the home screen activity when run, sending the user back to the launcher.
 */
package com.evmeria.android.ihome;

import android.content.Context;
import android.content.Intent;

import com.evmeria.android.ihomehd.receiver.HomeWatcherReceiver;

/**
 * 按下最近任务键后稍后执行：重新回到桌面（孩子锁屏），盖住最近任务列表。
 */
public final class HomeWatcherRecentAppsTask implements Runnable {
	final Context context;

	public HomeWatcherRecentAppsTask(HomeWatcherReceiver receiver, Context context) {
		this.context = context;
	}

	@Override
	public final void run() {
		Intent toMain = new Intent(Intent.ACTION_MAIN);
		// FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a context that is not
		// an activity.
		toMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		toMain.addCategory(Intent.CATEGORY_HOME);
		this.context.startActivity(toMain);
	}
}
