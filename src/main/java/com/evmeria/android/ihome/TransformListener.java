package com.evmeria.android.ihome;

/**
 *  手势监听器
 *
 */
public interface TransformListener {
	/**
	 * 缩放
	 * @param scale 缩放系数
	 * @param originX 缩放中心点x
	 * @param originY 缩放中心点y
	 */
	void onScale(float scale, float originX, float originY);

	/**
	 * 拖动
	 * @param dx x轴拖动位移
	 * @param dy y轴拖动位移
	 */
	void onDrag(float dx, float dy);

	/**
	 * 滑行
	 * @param velocityX 速度x
	 * @param velocityY 速度y
	 */
	void onFling(float startX, float startY, float velocityX, float velocityY);
}
