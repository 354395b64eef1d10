/*
 * Hides the remove layout once the animation it listens to ends; INVISIBLE keeps the layout's
 * space so nothing around it moves. The start and repeat callbacks do nothing.
 */
package com.evmeria.android.ihome;

import android.view.View;
import android.view.animation.Animation;

import com.evmeria.android.ihomehd.AppWallActivity;

public final class HideContentAnimationListener implements Animation.AnimationListener {
	
	final AppWallActivity activity;
	
	public HideContentAnimationListener(final AppWallActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationStart(final Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(final Animation animation) {
	}

	@Override
	public final void onAnimationEnd(final Animation animation) {
		AppWallActivity.getRemoveLayout(this.activity).setVisibility(View.INVISIBLE);
	}
}
