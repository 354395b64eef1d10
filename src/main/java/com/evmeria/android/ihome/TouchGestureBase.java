/*
 * Turns raw touch events into drag and fling callbacks on a TransformListener. A down event
 * obtains a VelocityTracker and records the point. Move events become a drag once the finger has
 * travelled the system touch slop; from then on each move reports its delta and re-anchors the
 * last point. An up event after a drag reports a fling when the tracked speed reaches the system
 * minimum, and both up and cancel release the tracker. The listener must be set before any drag
 * begins.
 */
package com.evmeria.android.ihome;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * One-finger gestures: a move past the touch slop drags, and a release that is fast enough
 * flings. Subclasses add pinch scaling.
 */
public class TouchGestureBase implements TouchGestureHandler {

	TransformListener listener;

	/**
	 * Both thresholds are read once from ViewConfiguration and are already scaled for the screen
	 * density; the velocity is in pixels per second.
	 */
	final float touchSlop;
	final float minimumVelocity;
	private float lastTouchX;
	private float lastTouchY;
	private VelocityTracker velocityTracker;
	private boolean dragging;

	public TouchGestureBase(Context context) {
		ViewConfiguration configuration = ViewConfiguration.get(context);
		minimumVelocity = configuration.getScaledMinimumFlingVelocity();
		touchSlop = configuration.getScaledTouchSlop();
	}

	@Override
	public void setListener(TransformListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean isScaling() {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			velocityTracker = VelocityTracker.obtain();
			velocityTracker.addMovement(ev);
			lastTouchX = ev.getX();
			lastTouchY = ev.getY();
			// Cleared on each down, so every new touch must pass the slop again before it drags.
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE: {
			float x = ev.getX();
			float y = ev.getY();
			float dx = x - lastTouchX;
			float dy = y - lastTouchY;
			// The slop test uses the distance from the last anchor, which is the down point until
			// dragging starts. For example, with a slop of 8, a move of (6, 6) gives about 8.49
			// and starts the drag.
			if (!dragging)
				dragging = Math.sqrt(dx * dx + dy * dy) >= touchSlop;
			if (dragging) {
				listener.onDrag(dx, dy);
				// The anchor is moved only while dragging, so small moves before the slop keep
				// adding up from the down point.
				lastTouchX = x;
				lastTouchY = y;
				if (velocityTracker != null)
					velocityTracker.addMovement(ev);
			}
			break;
		}
		case MotionEvent.ACTION_UP:
			if (dragging && velocityTracker != null) {
				lastTouchX = ev.getX();
				lastTouchY = ev.getY();
				velocityTracker.addMovement(ev);
				// 1000 gives velocities in pixels per second, the same unit as minimumVelocity.
				velocityTracker.computeCurrentVelocity(1000);
				float vX = velocityTracker.getXVelocity();
				float vY = velocityTracker.getYVelocity();
				// The fling runs against the finger's direction, as a scroller counts it.
				if (Math.max(Math.abs(vX), Math.abs(vY)) >= minimumVelocity)
					listener.onFling(lastTouchX, lastTouchY, -vX, -vY);
			}
			// fall through
		case MotionEvent.ACTION_CANCEL:
			// Reached after both up and cancel. Recycling returns the tracker to the system pool,
			// and clearing the field stops later moves from feeding it.
			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			break;
		default:
			break;
		}
		// Always true: every action counts as handled.
		return true;
	}
}
