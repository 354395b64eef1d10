/*
 * Lays out its children side by side, each measured to the layout's full size, and scrolls between
 * them one whole page at a time. onInterceptTouchEvent claims a gesture once it moves sideways
 * past the touch slop. onTouchEvent then drags scrollX within the page range, and on release
 * chooses a page from the fling velocity or from the nearest page. setCurrentPage starts a
 * Scroller animation that computeScroll steps frame by frame. The page is also written to the
 * static AppWallConfig.currentPage, and while AppWallConfig.dragging is set, both touch handlers
 * ignore events.
 */
package com.evmeria.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.evmeria.android.ihome.AppWallConfig;
import com.evmeria.android.ihome.SelectListener;

/**
 * 横向分页布局：每个子View占一屏，左右滑动后停在整页上，并把当前页写入AppWallConfig.currentPage，
 * 通知SelectListener。拖动图标时（AppWallConfig.dragging）不拦截触摸。
 */
public class DragScrollLayout extends ViewGroup {

	/**
	 * Pixels per second, because the tracker's velocity is computed with a 1000 ms unit.
	 */
	private static final int SNAP_VELOCITY = 600;

	private Scroller scroller;
	private VelocityTracker velocityTracker;
	/**
	 * Page the layout rests on or is animating to; onLayout realigns the scroll to it.
	 */
	private int currentPage = 0;
	private int touchSlop;
	private float lastMotionX;
	private float downX;
	private float downY;
	/**
	 * The value onInterceptTouchEvent returns; once it is true, the rest of the gesture goes to
	 * onTouchEvent instead of the children.
	 */
	private boolean scrolling = false;
	private SelectListener pageListener;

	public DragScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.scroller = new Scroller(context);
		this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// A new wall starts on its first page.
		AppWallConfig.currentPage = 0;
	}

	public void setPageListener(SelectListener listener) {
		this.pageListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		// EXACTLY makes every child exactly one page wide, so page i starts at i * width, which
		// the page arithmetic below relies on.
		int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(childWidthSpec, childHeightSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				int width = child.getMeasuredWidth();
				child.layout(left, 0, left + width, child.getMeasuredHeight());
				left += width;
			}
		}
		// After a size change, jumps without animation to the current page's offset at the new
		// width; this is skipped while an animation runs so it does not cut the animation short.
		if (changed && this.scroller.isFinished()) {
			scrollTo(this.currentPage * getWidth(), 0);
		}
	}

	/** Scrolls to page (animated), then tells the listener. */
	public void setCurrentPage(int page) {
		// Clamps to the valid pages; with no children, min gives -1 and max lifts it to 0.
		page = Math.max(0, Math.min(page, getChildCount() - 1));
		int delta = page * getWidth() - getScrollX();
		if (delta != 0) {
			// The duration is twice the pixel distance in milliseconds, e.g. 480 px takes 960 ms.
			this.scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
		}
		// The page fields and the listener are updated at once, before the animation ends.
		this.currentPage = page;
		AppWallConfig.currentPage = page;
		invalidate();
		if (this.pageListener != null) {
			this.pageListener.onSelect(page);
		}
	}

	private void snapToDestination() {
		int width = getWidth();
		// Width is 0 before the first layout; returning here avoids a division by zero.
		if (width == 0) {
			return;
		}
		// Rounds to the nearest page: with width 480, scrollX 250 gives (250 + 240) / 480 = 1,
		// while 230 gives 0.
		setCurrentPage((getScrollX() + width / 2) / width);
	}

	@Override
	public void computeScroll() {
		if (this.scroller.computeScrollOffset()) {
			scrollTo(this.scroller.getCurrX(), this.scroller.getCurrY());
			// Asks for another frame, so computeScroll keeps running until the scroller finishes.
			postInvalidate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (AppWallConfig.dragging) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.downX = this.lastMotionX = ev.getX();
			this.downY = ev.getY();
			// A down during a running animation is claimed at once, so the finger can catch the
			// moving page.
			this.scrolling = !this.scroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = Math.abs(ev.getX() - this.downX);
			float dy = Math.abs(ev.getY() - this.downY);
			// Only a mainly horizontal move past the slop is taken; vertical moves stay with the
			// children.
			if (dx > this.touchSlop && dx > dy) {
				this.scrolling = true;
				this.lastMotionX = ev.getX();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			this.scrolling = false;
			break;
		}
		return this.scrolling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (AppWallConfig.dragging) {
			return false;
		}
		if (this.velocityTracker == null) {
			this.velocityTracker = VelocityTracker.obtain();
		}
		this.velocityTracker.addMovement(ev);
		float x = ev.getX();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!this.scroller.isFinished()) {
				this.scroller.abortAnimation();
			}
			this.lastMotionX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			// Positive when the finger moves left, which moves scrollX toward later pages.
			int deltaX = (int) (this.lastMotionX - x);
			this.lastMotionX = x;
			// The last page's start is the furthest scroll, e.g. 3 pages of 480 px give 960.
			int max = Math.max(0, (getChildCount() - 1) * getWidth());
			int target = Math.max(0, Math.min(getScrollX() + deltaX, max));
			scrollTo(target, 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			this.velocityTracker.computeCurrentVelocity(1000);
			int velocityX = (int) this.velocityTracker.getXVelocity();
			// Positive velocity means the finger moved right, so a fast fling goes back one page
			// from currentPage, regardless of how far the drag went.
			if (velocityX > SNAP_VELOCITY && this.currentPage > 0) {
				setCurrentPage(this.currentPage - 1);
			} else if (velocityX < -SNAP_VELOCITY && this.currentPage < getChildCount() - 1) {
				setCurrentPage(this.currentPage + 1);
			} else {
				snapToDestination();
			}
			this.velocityTracker.recycle();
			this.velocityTracker = null;
			this.scrolling = false;
			break;
		}
		// Returning true keeps the rest of the gesture coming here.
		return true;
	}
}
