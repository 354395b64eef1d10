/*
 * A ScrollView that intercepts a touch only when ScrollView itself would and a GestureDetector
 * built on ScrollGestureListener also accepts the event. touchEnabled resets to true on each
 * ACTION_UP and is read and written through static methods.
 */
package com.evmeria.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.evmeria.android.ihome.ScrollGestureListener;

/**
 * 自定义的ScrollView。消除手势拖动事件。
 * 
 * */
public class MyScrollView extends ScrollView {

	private GestureDetector gestureDetector;
	private boolean touchEnabled;
	
	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.gestureDetector = new GestureDetector(context, new ScrollGestureListener(this));
		touchEnabled = true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			this.touchEnabled = true;
		}
		// Because && short-circuits, the gesture detector only sees events ScrollView already
		// wants to intercept.
		return super.onInterceptTouchEvent(ev) && this.gestureDetector.onTouchEvent(ev);
	}

	public static boolean isTouchEnabled(MyScrollView paramMyScrollView){
		return paramMyScrollView.touchEnabled;
	}

	public static boolean setTouchEnabled(MyScrollView paramMyScrollView, boolean paramBoolean) {
		paramMyScrollView.touchEnabled = paramBoolean;
		return paramBoolean;
	}

}
