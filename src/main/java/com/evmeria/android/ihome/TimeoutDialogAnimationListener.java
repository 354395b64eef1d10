/*
 * When its animation ends, it makes visible the parent of the timeout talk view, the container
 * ExitConfirmClickListener hides. Start and repeat do nothing, so the dialog appears only after
 * the animation completes.
 */
package com.evmeria.android.ihome;

import android.view.View;
import android.view.animation.Animation;

import com.evmeria.android.ihomehd.AppWallActivity;
import com.evmeria.android.ihomehd.R;

public final class TimeoutDialogAnimationListener implements Animation.AnimationListener {
	final AppWallActivity activity;

	public TimeoutDialogAnimationListener(final AppWallActivity activity) {
		this.activity = activity;
	}

	public final void onAnimationEnd(final Animation animation) {
		final View dialogContainer = (View) this.activity.findViewById(R.id.timeout_dialog_talk_view).getParent();
		dialogContainer.setVisibility(View.VISIBLE);
	}

	public final void onAnimationRepeat(final Animation animation) {
	}

	public final void onAnimationStart(final Animation animation) {
	}
}
