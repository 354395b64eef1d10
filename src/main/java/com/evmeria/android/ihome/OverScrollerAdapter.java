/*
 * Implements the ScrollerBase contract on top of android.widget.OverScroller for Gingerbread and
 * later. A caller starts motion with fling, then on each frame calls computeScroll to advance the
 * animation and reads the position through getX and getY; forceFinish stops the motion early.
 */
package com.evmeria.android.ihome;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class OverScrollerAdapter extends ScrollerBase {
	protected OverScroller scroller;
	private boolean computePending = false;

	public OverScrollerAdapter(Context c) {
		super();
		scroller = new OverScroller(c);
	}

	/* (non-Javadoc)
	 * @see com.evmeria.android.ihome.ScrollerBase#fling(int, int, int, int, int, int, int, int)
	 */
	@Override
	public final void fling(int startX, int startY, int velocity_x,
			int velocity_y, int min_x, int max_x, int min_y,
			int max_y) {
		// The two trailing zeros are the horizontal and vertical overscroll ranges, so the fling
		// stops at the given bounds without moving past them.
		scroller.fling(startX, startY, velocity_x, velocity_y, min_x, max_x, min_y, max_y, 0, 0);
	}

	/* (non-Javadoc)
	 * @see com.evmeria.android.ihome.ScrollerBase#computeScroll()
	 */
	@Override
	public boolean computeScroll() {
		if(computePending) {
			scroller.computeScrollOffset();
			computePending = false;
		}
		// Returns true while the animation is still running; getX and getY report the position
		// computed by this call.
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
