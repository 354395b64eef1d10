/*
 * Decides what happens when the wall resumes. If StartupFlags.flagTwo is unset or the activity is
 * finishing, it clears the flag and triggers the go-to-account step. On a first show with the
 * screen on, it relaunches the activity and shows the timeout doors when the home screen is on
 * top, and otherwise clears the user session. In every other case it clears the first-show mark
 * and triggers the go-to-account step.
 */
package com.evmeria.android.ihome;

import android.content.Context;
import android.content.Intent;

import com.evmeria.android.ihomehd.AppWallActivity;
import com.evmeria.android.ihomehd.core.MyApplication;

public final class AppWallResumeRunnable implements Runnable {
	final AppWallActivity activity;

	public AppWallResumeRunnable(final AppWallActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		if (!StartupFlags.flagTwo || this.activity.isFinishing()) {
			StartupFlags.flagTwo = false;
			AppWallActivity.triggerGoToAccount(this.activity);
			return;
		}

		if (AppWallActivity.isFirstShow(this.activity) && HomeUtils.isScreenOn2((Context) this.activity)) {
			if (AppUtils.isTopActivityHome(this.activity)) {
				final Intent intent = new Intent((Context) this.activity, AppWallActivity.class);
				// A new task, because the application context starts the activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				this.activity.getApplication().startActivity(intent);
				AppWallActivity.showTimeoutDoors(this.activity);
			} else {
				MyApplication.getInstance().clearUserSession();
			}
		} else {
			AppWallActivity.clearFirstShow(this.activity);
			AppWallActivity.triggerGoToAccount(this.activity);
		}
	}
}
