/*
 * A RelativeLayout that sets touching on ACTION_DOWN and clears it on ACTION_UP, and lets setMe
 * set the flag from outside. A TouchCallback can be stored but is never called.
 */
package com.evmeria.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.evmeria.android.ihome.TouchCallback;

public class SlidingView extends RelativeLayout {
	
	
	private boolean touching = false;
	private TouchCallback touchCallback;

	public SlidingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SlidingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onTouchEvent(android.view.MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			touching = true;
			if (touchCallback != null) {
				// the callback is not notified here
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			touching = false;
			if (touchCallback != null) {
				// the callback is not notified here
			}
		}
		// Returning false leaves every event unconsumed, so the touch stays available to other
		// handlers.
		return false;
	}


	public void setOnTouchCallback(TouchCallback touchCallback) {
		this.touchCallback = touchCallback;
	}
	public void setMe(boolean touching2) {
		this.touching = touching2;
	}
}
