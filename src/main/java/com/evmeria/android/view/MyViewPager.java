/*
 * A ViewPager whose only override passes touch events straight to ViewPager, so it behaves as a
 * plain ViewPager.
 */
package com.evmeria.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyViewPager extends android.support.v4.view.ViewPager{

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(ev);
	}
	
	
	
}
