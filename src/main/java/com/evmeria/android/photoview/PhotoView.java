/*
 * Draws its image through a matrix built in two layers. baseMatrix fits the drawable, centred,
 * into the padded area, and zoomMatrix holds the user's pinch zoom and panning on top of it. Every
 * touch event goes to both a ScaleGestureDetector and a GestureDetector. Pinches change scale and
 * zoomMatrix, scrolls pan only while zoomed, and a confirmed single tap reaches the view-tap
 * listener. Any new drawable or size rebuilds the base matrix and drops the zoom.
 */
package com.evmeria.android.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that shows its photo fitted in the view, zooms it with two fingers (1x to 3x),
 * moves it while zoomed and reports a single tap.
 */
public class PhotoView extends ImageView {
	private final Matrix baseMatrix = new Matrix();
	private final Matrix zoomMatrix = new Matrix();
	/**
	 * Reused on every apply, so no matrix is allocated per touch event.
	 */
	private final Matrix drawMatrix = new Matrix();
	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector gestureDetector;
	/**
	 * The total zoom over the fitted size, kept between 1 and 3.
	 */
	private float scale = 1f;
	private OnViewTapListener viewTapListener;

	public PhotoView(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// The factor is clamped so that the scale stays in range. For example, at scale
				// 2.5 a factor of 1.5 becomes 3 / 2.5 = 1.2, which ends exactly at 3.
				float factor = Math.max(1f / scale, Math.min(3f / scale, detector.getScaleFactor()));
				scale *= factor;
				zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				applyMatrix();
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				if (scale > 1f) {
					// Scroll distances are the old position minus the new one, so they are negated
					// to move the image with the finger.
					zoomMatrix.postTranslate(-dx, -dy);
					applyMatrix();
				}
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (viewTapListener != null) {
					viewTapListener.onViewTap();
				}
				return true;
			}
		});
	}

	public void setOnPhotoTapListener(OnPhotoTapListener listener) {
	}

	public void setOnViewTapListener(OnViewTapListener listener) {
		this.viewTapListener = listener;
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		resetMatrix();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The size is known only after layout; until then resetMatrix leaves the base matrix as
		// identity.
		resetMatrix();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		// while zoomed the pager must not take the drag
		if (getParent() != null) {
			// Decided again on every event, so the parent can intercept once more when the zoom is
			// back at 1 and only one finger is down.
			getParent().requestDisallowInterceptTouchEvent(scale > 1f || event.getPointerCount() > 1);
		}
		return true;
	}

	private void resetMatrix() {
		Drawable d = getDrawable();
		// Padding is subtracted, so the fitted image is sized to the area inside it.
		int w = getWidth() - getPaddingLeft() - getPaddingRight();
		int h = getHeight() - getPaddingTop() - getPaddingBottom();
		baseMatrix.reset();
		zoomMatrix.reset();
		scale = 1f;
		// With no drawable, no size yet, or a drawable without an intrinsic size (such as a plain
		// color), the base matrix stays identity.
		if (d != null && w > 0 && h > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
			baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
					new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
		}
		applyMatrix();
	}

	private void applyMatrix() {
		drawMatrix.set(baseMatrix);
		// postConcat applies the zoom after the fit, so the pinch focus points and pan deltas are
		// in view coordinates.
		drawMatrix.postConcat(zoomMatrix);
		setImageMatrix(drawMatrix);
	}
}
