/*
 * OverScrollerAdapter variant for Ice Cream Sandwich and later whose computeScroll advances the
 * wrapped OverScroller with a single computeScrollOffset call; every other method is inherited.
 */
package com.evmeria.android.ihome;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public final class OverScrollerApi14Adapter extends OverScrollerAdapter {

	public OverScrollerApi14Adapter(Context c) {
		super(c);
	}

	/* (non-Javadoc)
	 * @see com.evmeria.android.ihome.OverScrollerAdapter#computeScroll()
	 */
	@Override
	public final boolean computeScroll() {
		return scroller.computeScrollOffset();
	}

}
