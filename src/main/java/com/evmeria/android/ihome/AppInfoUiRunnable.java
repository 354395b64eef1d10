/*
 * UI-thread half of AppInfoLoadThread: it carries the loaded AppLauncherInfo and passes it to the
 * thread's Activity.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.ui.market.OnlineAppDetailActivity;

/**
 * A task bound to the AppInfoLoadThread. The task
 * updates the UI with the newly located AppLauncherInfo
 * object.
 */
final class AppInfoUiRunnable implements Runnable {

	/**
	 * Enclosing AppInfoLoadThread.
	 */
	final AppInfoLoadThread thread;

	/**
	 * The AppLauncherInfo object to display on the UI.
	 */
	final AppLauncherInfo appInfo;

	/**
	 * Creates a new AppInfoUiRunnable with the given data.
	 * 
	 * @param thread Enclosing AppInfoLoadThread.
	 * @param appInfo The AppLauncherInfo object to display on the UI.
	 */
	AppInfoUiRunnable(AppInfoLoadThread thread,
			AppLauncherInfo appInfo) {
		this.thread = thread;
		this.appInfo = appInfo;
	}

	/**
	 * Reaches the Activity through the thread's field, so it needs no reference of its own;
	 * AppInfoLoadThread posts this only with a non-null result.
	 */
	@Override
	public final void run() {
		// Display the loaded info
		OnlineAppDetailActivity.setPackageAppInfo(thread.activity, appInfo);
	}
}
