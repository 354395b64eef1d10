/*
 * On tap, it handles the start click, stops all sounds, hides the timeout dialog's container and
 * resets the remind status text to 0. It then opens the timeout doors. This happens directly when
 * the default launcher is not this app, or through a confirm dialog whose action is
 * ExitAppWallRunnable when it is.
 */
package com.evmeria.android.ihome;

import android.view.View;
import android.widget.TextView;

import com.evmeria.android.ihomehd.AppWallActivity;
import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.core.MyApplication;

public final class ExitConfirmClickListener implements View.OnClickListener {
	final AppWallActivity activity;

	public ExitConfirmClickListener(final AppWallActivity activity) {
		this.activity = activity;
	}

	public final void onClick(final View v) {
		AppWallActivity.handleStartClick(this.activity);
		SoundPlayer.stopAll();

		// The container is the parent of the talk view, the same view
		// TimeoutDialogAnimationListener makes visible.
		final View dialogContainer = (View) this.activity.findViewById(R.id.timeout_dialog_talk_view).getParent();
		dialogContainer.setVisibility(View.GONE);

		final TextView remindStatus = (TextView) this.activity.findViewById(R.id.appwall_remind_status_tv);
		remindStatus.setText("0");

		if (AppUtils.isOwnApp(AppUtils.getDefaultLauncher())) {
			final String confirmMsg = MyApplication.getResString(R.string.common_unlock_tomain);
			MyApplication.getResString(R.string.common_unlock_exit);
			QuestionDialogManager.show(this.activity, confirmMsg, new ExitAppWallRunnable(this), false);
		} else {
			AppWallActivity.openTimeoutDoors(this.activity);
		}
	}
}
