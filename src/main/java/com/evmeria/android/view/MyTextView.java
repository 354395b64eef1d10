/*
 * A TextView that draws its own text one character at a time. It wraps to a new line whenever the
 * next character no longer fits in the width left after padding, then sets its height to fit the
 * lines drawn.
 */
package com.evmeria.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 自定义的TextView。逐字符绘制文本并自动换行。
 * 
 * */
public class MyTextView extends TextView {
	// 文本
	private String text;
	private float textSize;
	// 文本色
	private int textColor;

	private Paint paint = new Paint();

	// 边界距
	private float paddingLeft;
	private float paddingRight;
	private float paddingTop;
	private float paddingBottom;
	// 有效宽
	private float availableWidth;
	
	public MyTextView(Context context) {
		this(context, null);
	}

	public MyTextView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.textViewStyle);
	}

	/**
	 * Size, colour and padding are captured once here; later changes to them are not picked up,
	 * while the text is read again on each draw.
	 */
	public MyTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.text = this.getText().toString();
		this.textSize = this.getTextSize();
		this.textColor = this.getTextColors().getDefaultColor();
		this.paddingLeft = this.getPaddingLeft();
		this.paddingRight = this.getPaddingRight();
		this.paddingTop = this.getPaddingTop();
		this.paddingBottom = this.getPaddingBottom();

		this.paint.setTextSize(this.textSize);
		this.paint.setColor(this.textColor);
		this.paint.setAntiAlias(true);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// 计算可用于绘制的宽度
		this.availableWidth = this.getMeasuredWidth() - this.paddingLeft - this.paddingRight;
		this.text = this.getText().toString();

		// 当前行已绘制的宽度
		float lineWidth = 0.0F;
		int textLine = 0;

		if (this.text != null) {
			char[] textChars = this.text.toCharArray();
			for (int i = 0; i < textChars.length; ++i) {
				//取出文本中的一个字符看看能不能放得下，放不下就换行。
				float charWidth = this.paint.measureText(textChars, i, 1);
				// A newline starts a new line without drawing anything.
				if (textChars[i] == '\n') {
					textLine += 1;
					lineWidth = 0.0F;
				} else {
					// A character that does not fit the remaining width moves to a new line before
					// it is drawn.
					if (this.availableWidth - lineWidth < charWidth) {
						textLine += 1;
						lineWidth = 0.0F;
					}

					float curPaddingLeft = this.paddingLeft + lineWidth;
					float curPaddingTop = textLine * 1.5F + 1.0F;
					float curPaddingBottom = curPaddingTop * this.textSize;

					canvas.drawText(textChars, i, 1, curPaddingLeft, this.paddingTop + curPaddingBottom, this.paint);

					lineWidth += charWidth;
				}
			}
			// The height covers the last line's baseline plus both paddings, using the same
			// formula as the baselines.
			super.setHeight((int) ((textLine * 1.5F + 1.0F) * this.textSize + this.paddingTop + this.paddingBottom));
		}
	}
}
