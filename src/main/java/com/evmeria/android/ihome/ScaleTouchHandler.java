/*
 * Adds pinch scaling to TouchGestureBase. Every touch event goes first to a ScaleGestureDetector,
 * whose ScaleGestureBridge forwards each scale step to this handler's listener, and then to the
 * base class for the other gestures.
 */
package com.evmeria.android.ihome;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

@TargetApi(Build.VERSION_CODES.FROYO)
public final class ScaleTouchHandler extends TouchGestureBase {
	protected final ScaleGestureDetector detector;

	public ScaleTouchHandler(Context c) {
		super(c);
		// 设置监听器
		final ScaleGestureBridge listener = new ScaleGestureBridge(this);
		detector = new ScaleGestureDetector(c, listener);
	}

	/* (non-Javadoc)
	 * @see com.evmeria.android.ihome.TouchGestureBase#isScaling()
	 */
	@Override
	public final boolean isScaling() {
		// This is true only between the detector's start and end of a pinch gesture.
		return detector.isInProgress();
	}

	/* (non-Javadoc)
	 * @see com.evmeria.android.ihome.TouchGestureBase#onTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		// 交给ScaleGestureBridge处理缩放
		detector.onTouchEvent(event);

		// 自己处理其他触控手势
		return super.onTouchEvent(event);
	}
}
