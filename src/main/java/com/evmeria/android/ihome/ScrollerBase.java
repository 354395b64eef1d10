/*
 * Common scrolling contract that lets callers drive either Scroller wrapper the same way: fling,
 * then computeScroll each frame, then getX and getY.
 */
package com.evmeria.android.ihome;

/**
 * Scroller适配器基类
 *
 */
public abstract class ScrollerBase {
	public abstract void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY);
	public abstract boolean computeScroll();
	public abstract void forceFinish();
	public abstract boolean isFinished();
	public abstract int getX();
	public abstract int getY();
}
