/*
 * Draws a bitmap clipped to a rounded rectangle by painting the rectangle with a BitmapShader. The
 * shader is not scaled, so the bitmap appears at its own size from the top-left and CLAMP repeats
 * its edge pixels beyond its borders; the rectangle is rebuilt at the origin on every bounds
 * change.
 */
package com.evmeria.android.ihome;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public final class RoundedBitmapDrawable extends Drawable {

	protected final RectF bounds = new RectF();
	protected final Paint paint;
	protected final float radius;
	protected final BitmapShader shader;

	protected final int inset;

	RoundedBitmapDrawable(Bitmap bitmap, int cornerRadius) {
		this.radius = cornerRadius;
		this.inset = 0;
		this.shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP,
				Shader.TileMode.CLAMP);
		this.paint = new Paint();
		this.paint.setAntiAlias(true);
		this.paint.setShader(this.shader);
	}

	@Override
	public final void draw(Canvas canvas) {
		canvas.drawRoundRect(this.bounds, this.radius, this.radius,
				this.paint);
	}

	/**
	 * Reports PixelFormat.TRANSLUCENT (-3), since the rounded corners are left transparent.
	 */
	@Override
	public final int getOpacity() {
		return -3;
	}

	@Override
	protected final void onBoundsChange(Rect rect) {
		super.onBoundsChange(rect);
		this.bounds.set(this.inset, this.inset, rect.width() - this.inset,
				rect.height() - this.inset);
	}

	@Override
	public final void setAlpha(int alpha) {
		this.paint.setAlpha(alpha);
	}

	@Override
	public final void setColorFilter(ColorFilter colorFilter) {
		this.paint.setColorFilter(colorFilter);
	}
}
