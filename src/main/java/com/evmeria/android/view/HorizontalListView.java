/*
 * An adapter-backed row that scrolls sideways and keeps only the children that cover its width.
 * mNextX is the wanted scroll and mCurrentX the laid-out one. Each onLayout takes their difference
 * dx, drops children that would end up outside, adds adapter views on either side to fill the gap,
 * and lays every child out shifted by dx. A fling runs on a Scroller: handleFling starts it and
 * requests a layout, and while it runs, onLayout posts a ListLayoutRunnable to lay out again. The
 * gesture listener and data observer reach the list through its public fields and the static
 * markDataChanged and resetList.
 */
package com.evmeria.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import com.evmeria.android.ihome.HorizontalListGestureListener;
import com.evmeria.android.ihome.ListDataObserver;
import com.evmeria.android.ihome.ListLayoutRunnable;

import java.util.LinkedList;
import java.util.Queue;

/**
 * A list that lays its adapter's views out from left to right and scrolls and flings sideways.
 * Views that scroll out are kept and handed back to the adapter as convert views.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	public ListAdapter mAdapter;
	/**
	 * Adapter position just left of the first child; -1 means the first child is position 0.
	 */
	public int mLeftViewIndex = -1;
	/**
	 * Next adapter position to add on the right, one past the last child.
	 */
	private int mRightViewIndex = 0;
	private int mCurrentX;
	public int mNextX;
	/**
	 * Largest allowed scroll; stays MAX_VALUE until the last adapter item has been added.
	 */
	private int mMaxX = Integer.MAX_VALUE;
	/**
	 * Left edge of the first child relative to the list, 0 or negative.
	 */
	private int mDisplayOffset = 0;
	private Scroller mScroller;
	private GestureDetector mGesture;
	/**
	 * Removed children from either side, handed back to the adapter as convert views.
	 */
	private final Queue<View> mRemovedViewQueue = new LinkedList<View>();
	public OnItemSelectedListener mOnItemSelected;
	public OnItemClickListener mOnItemClicked;
	public OnItemLongClickListener mOnItemLongClicked;
	private boolean mDataChanged = false;
	private final ListDataObserver mDataObserver = new ListDataObserver(this);

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	/**
	 * Resets the scroll state and replaces the Scroller and detector but leaves the children, so
	 * callers remove them as well.
	 */
	private synchronized void initView() {
		mLeftViewIndex = -1;
		mRightViewIndex = 0;
		mDisplayOffset = 0;
		mCurrentX = 0;
		mNextX = 0;
		mMaxX = Integer.MAX_VALUE;
		mScroller = new Scroller(getContext());
		mGesture = new GestureDetector(getContext(), new HorizontalListGestureListener(this));
	}

	// Accessors used by the data observer
	public static void markDataChanged(HorizontalListView view) {
		view.mDataChanged = true;
	}

	public static void resetList(HorizontalListView view) {
		view.reset();
	}

	@Override
	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		mOnItemSelected = listener;
	}

	@Override
	public void setOnItemClickListener(OnItemClickListener listener) {
		mOnItemClicked = listener;
	}

	@Override
	public void setOnItemLongClickListener(OnItemLongClickListener listener) {
		mOnItemLongClicked = listener;
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null)
			mAdapter.unregisterDataSetObserver(mDataObserver);
		mAdapter = adapter;
		// A null adapter throws a NullPointerException here, after the old adapter has already
		// been unregistered.
		mAdapter.registerDataSetObserver(mDataObserver);
		reset();
	}

	private synchronized void reset() {
		initView();
		removeAllViewsInLayout();
		requestLayout();
	}

	@Override
	public void setSelection(int position) {
	}

	private void addAndMeasureChild(View child, int viewPos) {
		LayoutParams params = child.getLayoutParams();
		if (params == null)
			params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addViewInLayout(child, viewPos, params, true);
		// AT_MOST lets a child take its own width, up to the list's size; that measured width is
		// its slot in the row.
		child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
	}

	@Override
	protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (mAdapter == null)
			return;
		if (mDataChanged) {
			// After a data change, the row is rebuilt empty while the scroll position is kept:
			// mCurrentX is 0 after initView, so dx below is minus the old offset.
			int oldCurrentX = mCurrentX;
			initView();
			removeAllViewsInLayout();
			mNextX = oldCurrentX;
			mDataChanged = false;
		}
		if (mScroller.computeScrollOffset())
			mNextX = mScroller.getCurrX();
		// Clamps the target to 0..mMaxX and stops a fling at either end.
		if (mNextX <= 0) {
			mNextX = 0;
			mScroller.forceFinished(true);
		}
		if (mNextX >= mMaxX) {
			mNextX = mMaxX;
			mScroller.forceFinished(true);
		}
		// E.g. mCurrentX 0 and mNextX 200 give dx -200, which moves every child 200 px left.
		int dx = mCurrentX - mNextX;
		removeNonVisibleItems(dx);
		fillList(dx);
		positionItems(dx);
		mCurrentX = mNextX;
		if (!mScroller.isFinished())
			post(new ListLayoutRunnable(this));
	}

	private void fillList(int dx) {
		View child = getChildAt(getChildCount() - 1);
		// With no children, both edges start at 0.
		fillListRight(child != null ? child.getRight() : 0, dx);
		child = getChildAt(0);
		fillListLeft(child != null ? child.getLeft() : 0, dx);
	}

	private void fillListRight(int rightEdge, int dx) {
		while (rightEdge + dx < getWidth() && mRightViewIndex < mAdapter.getCount()) {
			View child = mAdapter.getView(mRightViewIndex, mRemovedViewQueue.poll(), this);
			addAndMeasureChild(child, -1);
			rightEdge += child.getMeasuredWidth();
			if (mRightViewIndex == mAdapter.getCount() - 1)
				mMaxX = Math.max(0, mCurrentX + rightEdge - getWidth());
			mRightViewIndex++;
		}
	}

	private void fillListLeft(int leftEdge, int dx) {
		while (leftEdge + dx > 0 && mLeftViewIndex >= 0) {
			View child = mAdapter.getView(mLeftViewIndex, mRemovedViewQueue.poll(), this);
			addAndMeasureChild(child, 0);
			leftEdge -= child.getMeasuredWidth();
			mLeftViewIndex--;
			// The first child now starts earlier, so the offset moves left by its width.
			mDisplayOffset -= child.getMeasuredWidth();
		}
	}

	private void removeNonVisibleItems(int dx) {
		View child = getChildAt(0);
		// A child whose right edge after the shift is at or left of 0 is dropped, and its width
		// moves the offset right so the remaining children keep their places.
		while (child != null && child.getRight() + dx <= 0) {
			mDisplayOffset += child.getMeasuredWidth();
			mRemovedViewQueue.offer(child);
			removeViewInLayout(child);
			mLeftViewIndex++;
			child = getChildAt(0);
		}
		child = getChildAt(getChildCount() - 1);
		// Children pushed wholly past the right edge are dropped, and the right index steps back.
		while (child != null && child.getLeft() + dx >= getWidth()) {
			mRemovedViewQueue.offer(child);
			removeViewInLayout(child);
			mRightViewIndex--;
			child = getChildAt(getChildCount() - 1);
		}
	}

	private void positionItems(int dx) {
		if (getChildCount() > 0) {
			// Applies this layout's shift, then places the children end to end from the first
			// one's left edge.
			mDisplayOffset += dx;
			int left = mDisplayOffset;
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				int childWidth = child.getMeasuredWidth();
				child.layout(left, 0, left + childWidth, child.getMeasuredHeight());
				left += childWidth;
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = super.dispatchTouchEvent(ev);
		// The detector sees every event even when a child handled it, and either result counts as
		// handled.
		handled |= mGesture.onTouchEvent(ev);
		return handled;
	}

	public boolean handleFling(float velocityX) {
		synchronized (this) {
			// The velocity is negated because a rightward fling scrolls back toward 0; the result
			// is bounded to 0..mMaxX.
			mScroller.fling(mNextX, 0, (int) -velocityX, 0, 0, mMaxX, 0, 0);
		}
		requestLayout();
		return true;
	}

	public boolean handleDown() {
		// A new touch stops any running fling.
		mScroller.forceFinished(true);
		return true;
	}
}
