/*
 * Image view whose height follows its measured width times aspectY / aspectX, both read from
 * styled attributes at construction and defaulting to 1, which gives a square. onMeasure first
 * accepts the size the parent offers, then remeasures the image with exact specs for that width
 * and the derived height.
 */
package com.evmeria.android.common.view.squareview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.evmeria.android.ihome.StyleableResources;

public class SquareImageView extends ImageView {
	
	private int aspectX;		
	private int aspectY;

	public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttrs(context, attrs);
	}

	public SquareImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttrs(context, attrs);
	}

	private void initAttrs(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs,
				StyleableResources.SquareView);
		if (a != null) {
			// Index 0 of the styleable array feeds aspectX and index 1 feeds aspectY; an absent
			// attribute yields 1.
			aspectX = a.getInt(0, 1);
			aspectY = a.getInt(1, 1);
			a.recycle();
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(0, widthMeasureSpec);
		int height = getDefaultSize(0, heightMeasureSpec);
		setMeasuredDimension(width, height);

		width = getMeasuredWidth();
		height = getMeasuredHeight();
		// The offered height is discarded; with aspectX 4 and aspectY 3, a width of 300 gives a
		// height of 300 * 3 / 4 = 225, using integer division.
		int wSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int hSpec = MeasureSpec.makeMeasureSpec(width * aspectY / aspectX,
				MeasureSpec.EXACTLY);
		super.onMeasure(wSpec, hSpec);
	}
}
