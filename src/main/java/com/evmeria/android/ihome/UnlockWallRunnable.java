/*
 * Unlocks the wall by going to the account screen. When the default launcher is this app, a
 * question dialog must be confirmed first; otherwise triggerGoToAccount runs directly.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.AppWallActivity;
import com.evmeria.android.ihomehd.R;

public final class UnlockWallRunnable implements Runnable {
	
	final AppWallActivity activity;

	public UnlockWallRunnable(final AppWallActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		final AppLauncherInfo appItem = AppUtils.getDefaultLauncher();
		if (AppUtils.isOwnApp(appItem)) {
			final String message = this.activity.getResources().getString(R.string.AppWallActivity_unlockwall);
			final String confirm = this.activity.getResources().getString(R.string.AppWallActivity_unlockexit);
			// The confirm runnable holds this owner, so triggerGoToAccount gets the same activity.
			QuestionDialogManager.show(this.activity, message, new UnlockWallConfirmRunnable(this), true);
		} else {
			AppWallActivity.triggerGoToAccount(this.activity);
		}
	}
}
