/*
 * Implements ScrollerBase with the plain android.widget.Scroller, which has no overscroll. fling
 * stays within the given bounds, computeScroll advances the animation and reports whether it is
 * still running, and getX and getY return the position from the latest computeScroll.
 */
package com.evmeria.android.ihome;

import android.content.Context;
import android.widget.Scroller;

/**
 * Scroller适配器
 *
 */
public final class ScrollerAdapter extends ScrollerBase {
	private Scroller scroller;

	public ScrollerAdapter(Context c) {
		scroller = new Scroller(c);
	}

	/* (non-Javadoc)
	 * @see com.evmeria.android.ihome.ScrollerBase#fling(int, int, int, int, int, int, int, int)
	 */
	@Override
	public final void fling(int startX, int startY, int velocity_x,
			int velocity_y, int min_x, int max_x, int min_y,
			int max_y) {
		// The arguments pass through in the same order as ScrollerBase.fling: start point,
		// velocity, then the minimum and maximum for x and y.
		scroller.fling(startX, startY, velocity_x, velocity_y, min_x, max_x, min_y, max_y);
	}

	/* (non-Javadoc)
	 * @see com.evmeria.android.ihome.ScrollerBase#computeScroll()
	 */
	@Override
	public final boolean computeScroll() {
		// Call this each frame before reading getX or getY, since the Scroller updates its current
		// position only here.
		return scroller.computeScrollOffset();
	}

	/* (non-Javadoc)
	 * @see com.evmeria.android.ihome.ScrollerBase#forceFinish()
	 */
	@Override
	public final void forceFinish() {
		scroller.forceFinished(true);
	}

	/* (non-Javadoc)
	 * @see com.evmeria.android.ihome.ScrollerBase#isFinished()
	 */
	@Override
	public final boolean isFinished() {
		return scroller.isFinished();
	}

	/* (non-Javadoc)
	 * @see com.evmeria.android.ihome.ScrollerBase#getX()
	 */
	@Override
	public final int getX() {
		return scroller.getCurrX();
	}

	/* (non-Javadoc)
	 * @see com.evmeria.android.ihome.ScrollerBase#getY()
	 */
	@Override
	public final int getY() {
		return scroller.getCurrY();
	}

}
