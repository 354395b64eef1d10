/*
 * Counts the kid's stored desk apps off the UI thread. Back on the UI thread, it shows the no-app
 * dialog when the count is zero and starts the remind step otherwise.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.AppWallActivity;

public final class CusCheckThread extends Thread {
	final AppWallActivity activity;

	public CusCheckThread(final AppWallActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		final IlauncherDatabase db = IlauncherDatabase.getInstance();
		final int app_count = db.countDeskAppPackages("cus", AppWallActivity.getKidId(this.activity));
		if (app_count == 0) {
			this.activity.runOnUiThread(new ShowMainRunnable(this));
		} else {
			this.activity.runOnUiThread(new StartLoadRunnable(this));
		}
	}
}
