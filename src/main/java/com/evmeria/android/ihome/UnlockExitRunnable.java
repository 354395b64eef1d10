/*
 * Leaves the wall for the default home app. When the default launcher is this app, a question
 * dialog must be confirmed first. Otherwise chooseHomeApp runs at once.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.AppWallActivity;
import com.evmeria.android.ihomehd.R;

public final class UnlockExitRunnable implements Runnable {
	
	final AppWallActivity activity;

	public UnlockExitRunnable(final AppWallActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		final AppLauncherInfo appItem = AppUtils.getDefaultLauncher();
		if (AppUtils.isOwnApp(appItem)) {
			final String message = this.activity.getResources().getString(R.string.AppWallActivity_unlockexithome);
			final String confirm = this.activity.getResources().getString(R.string.AppWallActivity_unlockexit);
			// chooseHomeApp runs only from the confirm runnable, with the same appItem.
			QuestionDialogManager.show(this.activity, message, new UnlockExitConfirmRunnable(this, appItem), true);
		} else {
			AppWallActivity.chooseHomeApp(this.activity, appItem);
		}
	}
}
