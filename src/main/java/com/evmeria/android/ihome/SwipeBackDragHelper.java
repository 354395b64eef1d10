/*
 * Drag callback that turns edge drags into swipe-back motion for a SwipeBackLayout. It picks the
 * touched edge and clamps the content so it slides only away from that edge. It converts the
 * position into a scroll percent, and on release settles the content either fully off-screen or
 * back at 0. All layout state is read and written through SwipeBackLayout's static accessors.
 * SwipeListeners hear about swipe start and every drag-state change, and the layout's activity is
 * finished once the percent reaches 1.
 */
package com.evmeria.android.ihome;

import android.view.View;

import com.evmeria.android.common.swipeback.SwipeBackLayout;

import java.util.List;

public final class SwipeBackDragHelper extends DragCallback {

	final SwipeBackLayout layout;

	/**
	 * Set when an edge touch starts a swipe or the percent drops below the threshold. Cleared when
	 * the percent climbs back to the threshold while the drag state is 1.
	 */
	private boolean swiped;

	private SwipeBackDragHelper(SwipeBackLayout l) {
		layout = l;
	}

	/**
	 * The byte argument is ignored; this only delegates to the private constructor.
	 */
	public SwipeBackDragHelper(SwipeBackLayout layout, byte b) {
		this(layout);
	}

	// edge bits: 1 = left, 2 = right, 8 = bottom
	@Override
	public final int getHorizontalEdges() {
		// Masking with 3 keeps only the left and right bits, so the bottom edge is reported solely
		// by getVerticalEdges.
		return SwipeBackLayout.getEdgeFlag(layout) & 3;
	}

	@Override
	public final int clampViewPositionHorizontal(View child, int left) {
		// Left edge: left is clamped to 0..width, e.g. width 1080 gives 0 for left -30 and 1080
		// for left 1200. Right edge mirrors this over -width..0. Any other tracking edge pins left
		// at 0.
		int ret = 0;
		if ((SwipeBackLayout.getTrackingEdge(layout) & 1) != 0)
			ret = Math.min(child.getWidth(), Math.max(left, 0));
		else if ((SwipeBackLayout.getTrackingEdge(layout) & 2) != 0)
			ret = Math.min(0, Math.max(left, -child.getWidth()));
		return ret;
	}

	@Override
	public final void onViewReleased(View releasedChild, float xvel, float yvel) {
		int childWidth = releasedChild.getWidth();
		int childHeight = releasedChild.getHeight();

		// The target is either past the edge by the child size plus a shadow size plus 10, or 0 to
		// snap back. Moving toward the edge always goes off-screen. At zero velocity the percent
		// must exceed the threshold, e.g. threshold 0.3 with percent 0.4 goes off-screen. Moving
		// back always snaps to 0.
		int left = 0, top = 0;
		if ((SwipeBackLayout.getTrackingEdge(layout) & 1) != 0) {
			
			left = xvel > 0 || xvel == 0 && SwipeBackLayout.getScrollPercent(layout) > SwipeBackLayout.getScrollThreshold(layout) ? childWidth
							+ SwipeBackLayout.getShadowLeft(layout).getIntrinsicWidth() + 10 : 0;
		} else if ((SwipeBackLayout.getTrackingEdge(layout) & 2) != 0) {
			left = xvel < 0 || xvel == 0 && SwipeBackLayout.getScrollPercent(layout) > SwipeBackLayout.getScrollThreshold(layout) ? -(childWidth
							+ SwipeBackLayout.getShadowLeft(layout).getIntrinsicWidth() + 10) : 0;
		} else if ((SwipeBackLayout.getTrackingEdge(layout) & 8) != 0) {
			top = yvel < 0 || yvel == 0 && SwipeBackLayout.getScrollPercent(layout) > SwipeBackLayout.getScrollThreshold(layout) ? -(childHeight
							+ SwipeBackLayout.getShadowBottom(layout).getIntrinsicHeight() + 10) : 0;
		}

		SwipeBackLayout.getDragHelper(layout).settleCapturedViewAt(left, top);
		// Redraws the layout with the new settle target.
		layout.invalidate();
	}

	@Override
	public final void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {

		super.onViewPositionChanged(changedView, left, top, dx, dy);
		if ((SwipeBackLayout.getTrackingEdge(layout) & 1) != 0) {
			// Percent is distance moved over content size plus that edge's shadow, e.g. left 540,
			// width 1080, shadow 20 gives 540/1100 ≈ 0.49. abs turns the negative offsets of the
			// right and bottom edges positive.
			SwipeBackLayout.setScrollPercent(
					layout,
					Math.abs((float) left
							/ (SwipeBackLayout.getContentView(layout).getWidth() + SwipeBackLayout.getShadowLeft(layout).getIntrinsicWidth())));
		} else if ((SwipeBackLayout.getTrackingEdge(layout) & 2) != 0) {
			SwipeBackLayout.setScrollPercent(
					layout,
					Math.abs((float) left
							/ (SwipeBackLayout.getContentView(layout).getWidth() + SwipeBackLayout.getShadowRight(layout).getIntrinsicWidth())));
		} else if ((SwipeBackLayout.getTrackingEdge(layout) & 8) != 0) {
			SwipeBackLayout.setScrollPercent(
					layout,
					Math.abs((float) top
							/ (SwipeBackLayout.getContentView(layout).getHeight() + SwipeBackLayout.getShadowBottom(layout).getIntrinsicHeight())));
		}

		// Both offsets are stored every time; clamping keeps the axis that is not being dragged at
		// 0.
		SwipeBackLayout.setContentLeft(layout, left);
		SwipeBackLayout.setContentTop(layout, top);
		layout.invalidate();

		// Falling below the threshold re-arms swiped so the crossing check below can fire again.
		if (SwipeBackLayout.getScrollPercent(layout) < SwipeBackLayout.getScrollThreshold(layout) && !swiped) {
			swiped = true;
		}

		if (SwipeBackLayout.getListeners(layout) != null && !SwipeBackLayout.getListeners(layout).isEmpty()) {
			// Only while the drag state is 1 does rising to the threshold clear swiped.
			if (SwipeBackLayout.getDragHelper(layout).getViewDragState() == 1) {
				if (SwipeBackLayout.getScrollPercent(layout) >= SwipeBackLayout.getScrollThreshold(layout) && swiped) {
					swiped = false;
					// the listeners are walked through without being notified
					for (Object listener : SwipeBackLayout.getListeners(layout)) {
					}
				}
			}
		}

		// At a percent of 1 or more the content is fully out, so the activity is finished;
		// isFinishing prevents a second finish request.
		if (SwipeBackLayout.getScrollPercent(layout) >= 1.0f) {
			if (!SwipeBackLayout.getActivity(layout).isFinishing())
				SwipeBackLayout.getActivity(layout).finish();
		}
	}

	@Override
	public final boolean onEdgeTouched(int edgeFlags) {
		// The touch counts only if it hits an enabled edge. The tracking edge is then picked by
		// testing left, right and bottom in that order, so the first touched edge in that order
		// wins.
		boolean b = SwipeBackLayout.getDragHelper(layout).isEdgeTouched(SwipeBackLayout.getEdgeFlag(layout), edgeFlags);
		if (b) {
			if (SwipeBackLayout.getDragHelper(layout).isEdgeTouched(1, edgeFlags))
				SwipeBackLayout.setTrackingEdge(layout, 1);
			else if (SwipeBackLayout.getDragHelper(layout).isEdgeTouched(2, edgeFlags))
				SwipeBackLayout.setTrackingEdge(layout, 2);
			else if (SwipeBackLayout.getDragHelper(layout).isEdgeTouched(8, edgeFlags))
				SwipeBackLayout.setTrackingEdge(layout, 8);

			if (SwipeBackLayout.getListeners(layout) != null && !SwipeBackLayout.getListeners(layout).isEmpty()) {
				for (SwipeListener l : (List<SwipeListener>) SwipeBackLayout.getListeners(layout)) {
					SwipeBackLayout.getTrackingEdge(layout);
					l.onSwipeStarted();
				}
			}
			// Arms the threshold-crossing check in onViewPositionChanged for this swipe.
			swiped = true;
		}

		return b;
	}

	@Override
	public final int getVerticalEdges() {
		return SwipeBackLayout.getEdgeFlag(layout) & 8;
	}

	@Override
	public final int clampViewPositionVertical(View child, int top) {
		// The bottom edge allows upward movement only, over -height..0, e.g. height 1920 and top
		// -2500 gives -1920. Other edges pin top at 0.
		return (SwipeBackLayout.getTrackingEdge(layout) & 8) != 0 ? Math.min(0,
						Math.max(top, -child.getHeight())) : 0;
	}

	@Override
	public final void onViewDragStateChanged(int state) {
		// Each listener gets every drag-state change with the current percent;
		// TranslucentSwipeListener reacts to state 0 at percent 0.
		super.onViewDragStateChanged(state);
		if (SwipeBackLayout.getListeners(layout) != null && !SwipeBackLayout.getListeners(layout).isEmpty()) {
			for (SwipeListener l : (List<SwipeListener>) SwipeBackLayout.getListeners(layout))
				l.onSwipeStateChanged(state, SwipeBackLayout.getScrollPercent(layout));
		}
	}
}
