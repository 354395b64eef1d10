/*
 * Subclass of the support ViewPager that exposes three of its non-public steps through reflection.
 * callPager looks the method up by name on the support class, makes it accessible, and calls it on
 * this pager with no argument or a single int.
 */
package com.evmeria.android.view;

import android.content.Context;
import android.util.AttributeSet;

import java.lang.reflect.Method;

/**
 * The pager the page indicators and the pager helpers name. It is the served support ViewPager;
 * the steps its helpers call (populate, dataSetChanged, end of a scroll) are that pager's own,
 * which it keeps package-private, so they are reached by name.
 */
public class ViewPager extends android.support.v4.view.ViewPager {

	public ViewPager(Context context) {
		super(context);
	}

	public ViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Sets the scroll state back to idle, as the pager does when a settle ends.
	 */
	public static void endScroll(ViewPager pager) {
		pager.callPager("setScrollState", SCROLL_STATE_IDLE);
	}

	/**
	 * Creates and drops pages around the current item.
	 */
	public void populate() {
		callPager("populate");
	}

	/**
	 * Asks the adapter for each page's new position and repopulates.
	 */
	public void dataSetChanged() {
		callPager("dataSetChanged");
	}

	private void callPager(String name, int... arg) {
		try {
			// The lookup is on the support class because the method is declared there, not on this
			// subclass.
			Method m = arg.length == 0 ? android.support.v4.view.ViewPager.class.getDeclaredMethod(name)
					: android.support.v4.view.ViewPager.class.getDeclaredMethod(name, int.class);
			m.setAccessible(true);
			if (arg.length == 0)
				m.invoke(this);
			else
				m.invoke(this, arg[0]);
		} catch (Exception e) {
			// A missing method, a refused call, or an exception thrown by the called method all
			// surface as an IllegalStateException named after the method.
			throw new IllegalStateException(name, e);
		}
	}
}
