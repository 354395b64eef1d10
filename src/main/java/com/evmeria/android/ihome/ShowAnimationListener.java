/*
 * Animation listener that makes the activity's remove layout visible when the animation ends.
 * Start and repeat events do nothing, so the layout keeps its previous visibility while the
 * animation plays.
 */
package com.evmeria.android.ihome;

import android.view.View;
import android.view.animation.Animation;

import com.evmeria.android.ihomehd.ConfigAppWallActivity;

public final class ShowAnimationListener implements Animation.AnimationListener {
	final ConfigAppWallActivity activity;
	public ShowAnimationListener(ConfigAppWallActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		ConfigAppWallActivity.getRemoveLayout(activity).setVisibility(View.VISIBLE);
	}
	
	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
