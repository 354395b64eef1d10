/*
 * Tracks one pointer from ACTION_DOWN; if that touch began within edgeSize of an enabled edge, the
 * callback's onEdgeTouched agrees, and the finger passes the touch slop, it captures the parent's
 * first child and moves it by the finger's deltas through the callback's clamp methods. On release
 * it hands the velocity to onViewReleased, which may call settleCapturedViewAt to start a Scroller
 * animation. The parent then calls continueSettling from computeScroll until the view arrives.
 * Every state change goes through setDragState, which reports it to the callback and clears the
 * captured view on idle.
 */
package com.evmeria.android.common.swipeback;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.evmeria.android.ihome.DragCallback;
import com.evmeria.android.ihome.QuinticEaseOutInterpolator;

/**
 * Drags one child of a parent that started from an edge of the parent, and settles it when let go
 * (support-v4 r7 has no view drag helper). States: 0 idle, 1 dragging, 2 settling. Edge bits:
 * 1 left, 2 right, 8 bottom.
 */
public class ViewDragHelper {

	public static final int STATE_IDLE = 0;
	public static final int STATE_DRAGGING = 1;
	public static final int STATE_SETTLING = 2;

	public static final int EDGE_LEFT = 1;
	public static final int EDGE_RIGHT = 2;
	public static final int EDGE_BOTTOM = 8;
	public static final int EDGE_ALL = EDGE_LEFT | EDGE_RIGHT | EDGE_BOTTOM;

	private final ViewGroup parent;
	private final DragCallback callback;
	private final Scroller scroller;
	private final int touchSlop;
	/**
	 * Cap, in pixels per second, for the release velocity.
	 */
	private final float maxVelocity;
	private int edgeSize;
	private int trackingEdges;
	private int dragState = STATE_IDLE;
	private View capturedView;
	private int activePointerId = -1;
	/**
	 * Edge bits each pointer id touched on ACTION_DOWN, already masked by trackingEdges; ids of 10
	 * or more are never recorded.
	 */
	private int[] initialEdgesTouched = new int[10];
	private float initialX, initialY, lastX, lastY;
	private VelocityTracker velocityTracker;

	public ViewDragHelper(ViewGroup parent, DragCallback callback) {
		Context context = parent.getContext();
		this.parent = parent;
		this.callback = callback;
		ViewConfiguration vc = ViewConfiguration.get(context);
		touchSlop = vc.getScaledTouchSlop();
		maxVelocity = vc.getScaledMaximumFlingVelocity();
		// 20 dp rounded to pixels, e.g. density 1.5 gives 30.5, truncated to 30.
		edgeSize = (int) (20 * context.getResources().getDisplayMetrics().density + 0.5f);
		// Gives settling a quintic ease-out instead of the Scroller's default curve.
		scroller = new Scroller(context, new QuinticEaseOutInterpolator());
	}

	public void setEdgeSize(int size) {
		edgeSize = size;
	}

	public void setEdgeTrackingEnabled(int edgeFlags) {
		trackingEdges = edgeFlags;
	}

	public int getViewDragState() {
		return dragState;
	}

	/**
	 * True when the touch with this pointer id went down on one of the given edges.
	 */
	public boolean isEdgeTouched(int edges, int pointerId) {
		// Out-of-range ids, including the -1 used after cancel, report no edge.
		return pointerId >= 0 && pointerId < initialEdgesTouched.length
				&& (initialEdgesTouched[pointerId] & edges) != 0;
	}

	/**
	 * Animates the captured view to the given position; the parent's computeScroll calls
	 * continueSettling until it arrives.
	 */
	public boolean settleCapturedViewAt(int finalLeft, int finalTop) {
		if (capturedView == null)
			return false;
		int startLeft = capturedView.getLeft();
		int startTop = capturedView.getTop();
		int dx = finalLeft - startLeft;
		int dy = finalTop - startTop;
		// With nothing to move, the helper goes straight to idle, which also drops the captured
		// view, and returns false so the caller knows no animation started.
		if (dx == 0 && dy == 0) {
			scroller.abortAnimation();
			setDragState(STATE_IDLE);
			return false;
		}
		// Every settle takes a fixed 256 ms, whatever the distance.
		scroller.startScroll(startLeft, startTop, dx, dy, 256);
		setDragState(STATE_SETTLING);
		return true;
	}

	public boolean continueSettling() {
		if (dragState != STATE_SETTLING)
			return false;
		// Advances the scroller to the current time; false once its duration is over.
		boolean more = scroller.computeScrollOffset();
		int x = scroller.getCurrX();
		int y = scroller.getCurrY();
		// The view is moved by the difference from where it is now, so outside moves during the
		// animation are absorbed, not added on top.
		int dx = x - capturedView.getLeft();
		int dy = y - capturedView.getTop();
		if (dx != 0)
			capturedView.offsetLeftAndRight(dx);
		if (dy != 0)
			capturedView.offsetTopAndBottom(dy);
		if (dx != 0 || dy != 0)
			callback.onViewPositionChanged(capturedView, x, y, dx, dy);
		// Ends as soon as the view reaches the final point, even if the scroller's time is not yet
		// up.
		if (more && x == scroller.getFinalX() && y == scroller.getFinalY()) {
			scroller.abortAnimation();
			more = false;
		}
		if (!more)
			setDragState(STATE_IDLE);
		// True keeps computeScroll asking for frames; after idle the captured view is null.
		return dragState == STATE_SETTLING;
	}

	public boolean shouldInterceptTouchEvent(MotionEvent ev) {
		// Interception and onTouchEvent feed the same state machine; the parent takes over the
		// gesture from the moment a drag starts.
		processTouchEvent(ev);
		return dragState == STATE_DRAGGING;
	}

	public void processTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN)
			cancel();
		if (velocityTracker == null)
			velocityTracker = VelocityTracker.obtain();
		velocityTracker.addMovement(ev);
		switch (action) {
		case MotionEvent.ACTION_DOWN: {
			activePointerId = ev.getPointerId(0);
			initialX = lastX = ev.getX();
			initialY = lastY = ev.getY();
			// The edge record is skipped for pointer ids beyond the array, so such a touch can
			// never start a drag.
			if (activePointerId < initialEdgesTouched.length)
				initialEdgesTouched[activePointerId] = getEdgesTouched((int) initialX, (int) initialY) & trackingEdges;
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			int index = ev.findPointerIndex(activePointerId);
			if (index < 0)
				break;
			float x = ev.getX(index);
			float y = ev.getY(index);
			if (dragState == STATE_DRAGGING) {
				// Only the whole-pixel part of the move is applied and added to lastX, so
				// fractions carry over: lastX 100 and x 103.7 move 3 and leave lastX 103; a later
				// x 104.2 then moves 1.
				dragTo((int) (x - lastX), (int) (y - lastY));
				lastX += (int) (x - lastX);
				lastY += (int) (y - lastY);
			} else if (dragState == STATE_IDLE && pastTouchSlop(x - initialX, y - initialY)
					&& callback.onEdgeTouched(activePointerId)) {
				// The first child is captured, which in SwipeBackLayout is the activity content.
				capturedView = parent.getChildAt(0);
				// Starting from the current point stops the slop distance already covered from
				// being applied as a jump.
				lastX = x;
				lastY = y;
				setDragState(STATE_DRAGGING);
			}
			break;
		}
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL: {
			if (dragState == STATE_DRAGGING) {
				float xvel = 0, yvel = 0;
				if (action == MotionEvent.ACTION_UP) {
					// Velocity in pixels per second, capped at maxVelocity; a cancel reports zero.
					velocityTracker.computeCurrentVelocity(1000, maxVelocity);
					xvel = velocityTracker.getXVelocity(activePointerId);
					yvel = velocityTracker.getYVelocity(activePointerId);
				}
				callback.onViewReleased(capturedView, xvel, yvel);
				// The callback may have started settling in onViewReleased; the helper goes to
				// idle only if it did not.
				if (dragState == STATE_DRAGGING)
					setDragState(STATE_IDLE);
			}
			// Runs on every up or cancel, so the tracker is recycled and the pointer forgotten
			// even when no drag happened.
			cancel();
			break;
		}
		default:
			break;
		}
	}

	private void cancel() {
		activePointerId = -1;
		java.util.Arrays.fill(initialEdgesTouched, 0);
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	private void dragTo(int dx, int dy) {
		int oldLeft = capturedView.getLeft();
		int oldTop = capturedView.getTop();
		int left = oldLeft, top = oldTop;
		if (dx != 0) {
			// The callback decides the final position; the view is moved only by what it allows.
			left = callback.clampViewPositionHorizontal(capturedView, oldLeft + dx);
			capturedView.offsetLeftAndRight(left - oldLeft);
		}
		if (dy != 0) {
			top = callback.clampViewPositionVertical(capturedView, oldTop + dy);
			capturedView.offsetTopAndBottom(top - oldTop);
		}
		if (left != oldLeft || top != oldTop)
			callback.onViewPositionChanged(capturedView, left, top, left - oldLeft, top - oldTop);
	}

	private boolean pastTouchSlop(float dx, float dy) {
		boolean horizontal = callback.getHorizontalEdges() > 0;
		boolean vertical = callback.getVerticalEdges() > 0;
		// With both axes enabled the straight-line distance counts: slop 8 with dx 6 and dy 6
		// gives 72 > 64, past slop, though neither axis alone is.
		if (horizontal && vertical)
			return dx * dx + dy * dy > touchSlop * touchSlop;
		if (horizontal)
			return Math.abs(dx) > touchSlop;
		if (vertical)
			return Math.abs(dy) > touchSlop;
		return false;
	}

	private int getEdgesTouched(int x, int y) {
		int result = 0;
		// Compares touch coordinates with the parent's own left, right and bottom; with edgeSize
		// 30 and right 1080, an x above 1050 counts as the right edge. No top bit exists.
		if (x < parent.getLeft() + edgeSize)
			result |= EDGE_LEFT;
		if (x > parent.getRight() - edgeSize)
			result |= EDGE_RIGHT;
		if (y > parent.getBottom() - edgeSize)
			result |= EDGE_BOTTOM;
		return result;
	}

	private void setDragState(int state) {
		// The callback hears only real changes, and each return to idle releases the captured
		// view.
		if (dragState != state) {
			dragState = state;
			callback.onViewDragStateChanged(state);
			if (state == STATE_IDLE)
				capturedView = null;
		}
	}
}
