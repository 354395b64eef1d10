/*
 * When its animation ends, it hides the timeout doors and restores the music volume. 500 ms later
 * it runs EnableFlagRunnable, which sets isLoggedIn for ten seconds and triggers the go-to-account
 * step. Start and repeat do nothing.
 */
package com.evmeria.android.ihome;

import android.view.animation.Animation;

import com.evmeria.android.ihomehd.AppWallActivity;

public final class DelayedStartAnimationListener implements Animation.AnimationListener {
	final AppWallActivity activity;

	public DelayedStartAnimationListener(final AppWallActivity activity) {
		this.activity = activity;
	}

	public final void onAnimationStart(final Animation animation) {
	}

	public final void onAnimationEnd(final Animation animation) {
		AppWallActivity.hideTimeoutDoors(this.activity);
		SoundPlayer.restoreMusicVolume();
		AppWallActivity.getHandler(this.activity).postDelayed(new EnableFlagRunnable(this), 500L);
	}

	public final void onAnimationRepeat(final Animation animation) {
	}
}
