/*
 * Ease-out curve: 0 maps to 0, 1 maps to 1, and 0.5 gives 0.96875.
 */
package com.evmeria.android.ihome;

import android.view.animation.Interpolator;

public final class QuinticEaseOutInterpolator implements Interpolator {
	@Override
	public float getInterpolation(float t) {
        t -= 1.0f;
        return t * t * t * t * t + 1;
	}

}
