/*
 * Contract between a view drag helper and its owner. Edge masks decide which axes may start a
 * drag, the clamp methods return the allowed left or top for a dragged child, and the owner reacts
 * to moves, releases and state changes.
 */
package com.evmeria.android.ihome;

import android.view.View;

/**
 * What a view drag helper asks of its owner: which edges may start a drag, where the dragged view
 * may go, and what to do when it moves or is let go.
 */
public abstract class DragCallback {

	/**
	 * Edge bits that may drag horizontally; 0 means no horizontal drag.
	 */
	public abstract int getHorizontalEdges();

	/**
	 * Edge bits that may drag vertically; 0 means no vertical drag.
	 */
	public abstract int getVerticalEdges();

	public abstract int clampViewPositionHorizontal(View child, int left);

	public abstract int clampViewPositionVertical(View child, int top);

	public abstract void onViewReleased(View releasedChild, float xvel, float yvel);

	/**
	 * Asked once the touch with this pointer id has moved past the slop: true captures the view.
	 */
	public abstract boolean onEdgeTouched(int pointerId);

	/**
	 * This and the next callback are no-ops by default; subclasses override them only to react.
	 */
	public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
	}

	public void onViewDragStateChanged(int state) {
	}
}
