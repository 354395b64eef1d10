package com.evmeria.android.ihome;

import android.view.MotionEvent;

/**
 * 触控手势处理
 */
public interface TouchGestureHandler {
	/**
	 * 设置手势监听器
	 */
	void setListener(TransformListener listener);

	/**
	 * 判断是否有进行中的缩放手势
	 */
	boolean isScaling();

	/**
	 * 让手势处理器处理触控事件
	 */
	boolean onTouchEvent(MotionEvent ev);
}
