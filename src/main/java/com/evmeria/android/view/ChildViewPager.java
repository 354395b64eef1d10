/*
 * Inner ViewPager that shares horizontal swipes with an outer pager given through setConflictView.
 * Each gesture begins by stopping the outer pager from intercepting. It hands the swipe back once
 * the user drags outward past the first or last page.
 */
package com.evmeria.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 解决父子viewpager 滑动事件冲突类
 * <p/>
 * 改写dispatchTouchEvent方法，用requestDisallowInterceptTouchEvent分别设置不截断事件和截断事件两种情况
 */
public class ChildViewPager extends android.support.v4.view.ViewPager {

	private android.support.v4.view.ViewPager conflictView;
	private float lastX;
	/**
	 * 1 while the current gesture is undecided, 0 once the outer pager has been released.
	 */
	private int interceptState = 1;

	public ChildViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setConflictView(android.support.v4.view.ViewPager conflictView) {
		this.conflictView = conflictView;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(ev);
	}

	private void disallowIntercept(boolean disallow) {
		if (conflictView != null) {
			conflictView.requestDisallowInterceptTouchEvent(disallow);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		float x = ev.getX();
		switch (ev.getAction()) {

		case MotionEvent.ACTION_DOWN:
			disallowIntercept(true);
			interceptState = 1;
			lastX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			if (interceptState == 1) {
				// Measured from the down position, not the previous move: down at x=100 then a
				// move to x=106 on page 0 gives 6 > 5, so the outer pager may take the swipe.
				if (x - lastX > 5 && getCurrentItem() == 0) {
					interceptState = 0;
					// 已到第一页，允许父组件拦截
					disallowIntercept(false);
				}
				if (x - lastX < -5 && getCurrentItem() == getAdapter().getCount() - 1) {
					interceptState = 0;
					// 已到最后一页，允许父组件拦截
					disallowIntercept(false);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			disallowIntercept(false);
			break;
		}

		// Normal dispatch still runs after the flags are set, so this pager keeps paging itself.
		return super.dispatchTouchEvent(ev);
	}

}
