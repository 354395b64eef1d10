/*
 * A ViewPager whose swiping can be switched off with setCanScroll. When switched off, both touch
 * handlers return false, so the pager neither starts nor consumes a drag. Page changes made from
 * code, such as setCurrentItem or scrollTo, are not overridden and still work.
 */
package androidx.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {
	private boolean isCanScroll = true;

	public CustomViewPager(Context context) {
		super(context);
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (isCanScroll) {
			return super.onInterceptTouchEvent(event);
		}
		// Not intercepting leaves the gesture to the child views instead of turning it into a page
		// drag.
		return false;
	}

	public boolean onTouchEvent(MotionEvent event) {
		if (isCanScroll) {
			return super.onTouchEvent(event);
		}
		return false;
	}

	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
	}

	public void setCanScroll(boolean isCanScroll) {
		this.isCanScroll = isCanScroll;
	}

}
