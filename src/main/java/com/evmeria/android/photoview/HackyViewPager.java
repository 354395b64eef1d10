/*
 * ViewPager subclass whose touch interception cannot throw IllegalArgumentException: if the base
 * pager raises one while deciding whether to intercept, it is printed and the event is treated as
 * not intercepted.
 */
package com.evmeria.android.photoview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean flag = false;
        try {
        	flag = super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
        return flag;
    }

}
