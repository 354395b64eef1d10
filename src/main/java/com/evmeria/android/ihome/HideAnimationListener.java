/*
 * Animation listener that makes the activity's remove layout invisible once the animation ends.
 * Start and repeat events do nothing. ShowAnimationListener is the counterpart and sets the layout
 * visible instead.
 */
package com.evmeria.android.ihome;

import android.view.View;
import android.view.animation.Animation;

import com.evmeria.android.ihomehd.ConfigAppWallActivity;

public final class HideAnimationListener implements Animation.AnimationListener {
	final ConfigAppWallActivity activity;
	public HideAnimationListener(ConfigAppWallActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		ConfigAppWallActivity.getRemoveLayout(activity).setVisibility(View.INVISIBLE);
	}
	
	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
