/*
 * Draws an ImageView with rounded corners. The normal view is rendered into an offscreen bitmap,
 * the four areas outside each corner arc are erased, and the bitmap is copied to the real canvas.
 * The radii come from XML attributes, or from 5 scaled by screen density when attrs is null.
 */
package com.evmeria.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.evmeria.android.ihome.StyleableResources;

/**
 *圆角图片
 */
public class RoundAngleImageView extends ImageView {

	/**
	 * Under DST_OUT only alpha counts, so this opaque paint makes the corner pixels it covers
	 * fully transparent.
	 */
	private Paint cornerPaint;// 绘制圆角时,4个角落的画笔
	private Paint bitmapPaint; // 绘制图片
	private int cornerRadiusX = 5; // 圆角大小(x方向)
	private int cornerRadiusY = 5; // 圆角大小(y方向)

	public RoundAngleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}

	public RoundAngleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
	}

	private void initAttributes(Context context, AttributeSet attrs) {
		if(attrs != null) {
			// 读取圆角大小
			TypedArray typedArray = context.obtainStyledAttributes(attrs,	StyleableResources.RoundAngleImageView);
			// A missing attribute keeps the field value 5, which is taken as pixels without
			// density scaling.
			cornerRadiusX = typedArray.getDimensionPixelSize(0, cornerRadiusX);
			cornerRadiusY = typedArray.getDimensionPixelSize(1, cornerRadiusY);
			typedArray.recycle();
		} else {
			// 代码方式，则需要将dp转换成pixel
			float density = context.getResources().getDisplayMetrics().density;
			cornerRadiusX = (int) (cornerRadiusX * density);
			cornerRadiusY = (int) (cornerRadiusY * density);
		}
		cornerPaint = new Paint();
		cornerPaint.setColor(0xffffffff);
		cornerPaint.setAntiAlias(true);
		cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
		bitmapPaint = new Paint();
		bitmapPaint.setXfermode(null);
	}

	@Override
	public void draw(Canvas canvas) {
		// A new bitmap is allocated on every draw, and createBitmap throws if the width or height
		// is 0, so the view must already have a size.
		Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas tmpCanvas = new Canvas(bitmap);
		// Drawing offscreen lets the erasing below cut holes in the image itself, rather than
		// painting over the parent.
		super.draw(tmpCanvas);
		
		// 左上角
		Path leftTopPath = new Path();
		// Each corner shape runs from an edge point to the view's corner, then to the other edge
		// point, then along a quarter of the ellipse in a 2*radius box back to the start. Example
		// with radius 10: (0,10), (0,0), (10,0), then counterclockwise from the oval's top to its
		// left side.
		leftTopPath.moveTo(0, cornerRadiusY);
		leftTopPath.lineTo(0, 0);
		leftTopPath.lineTo(cornerRadiusX, 0);
		leftTopPath.arcTo(new RectF(0, 0, cornerRadiusX * 2,
				cornerRadiusY * 2), -90, -90);
		leftTopPath.close();
		tmpCanvas.drawPath(leftTopPath, cornerPaint);

	    // 右上角
		Path rightTopPath = new Path();
		rightTopPath.moveTo(getWidth(), cornerRadiusY);
		rightTopPath.lineTo(getWidth(), 0);
		rightTopPath.lineTo(getWidth() - cornerRadiusX, 0);
		// Angle -90 is the oval's top and a positive sweep turns clockwise, so this arc ends at
		// (width, cornerRadiusY).
		rightTopPath.arcTo(new RectF(getWidth() - cornerRadiusX*2, 0,
				getWidth(), cornerRadiusY*2 + 0),
				-90, 90);
		rightTopPath.close();
		tmpCanvas.drawPath(rightTopPath, cornerPaint);
		
		// 左下角
		Path leftBottomPath = new Path();
		leftBottomPath.moveTo(0, getHeight() - cornerRadiusY);
		leftBottomPath.lineTo(0, getHeight());
		leftBottomPath.lineTo(cornerRadiusX, getHeight());
		leftBottomPath.arcTo(new RectF(0, getHeight() - 2*cornerRadiusY,
				cornerRadiusX*2 + 0, getHeight()),
				90, 90);
		leftBottomPath.close();
		tmpCanvas.drawPath(leftBottomPath, cornerPaint);
		
		// 右下角
		Path rightBottomPath = new Path();
		rightBottomPath.moveTo(getWidth() - cornerRadiusX, getHeight());
		rightBottomPath.lineTo(getWidth(), getHeight());
		rightBottomPath.lineTo(getWidth(), getHeight() - cornerRadiusY);
		rightBottomPath.arcTo(new RectF(getWidth() - 2*cornerRadiusX,
				getHeight() - 2*cornerRadiusY,
				getWidth(), getHeight())
				, 0, 90);
		rightBottomPath.close();
		tmpCanvas.drawPath(rightBottomPath, cornerPaint);

		canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
		bitmap.recycle();
	}
}
