/*
 * Draws a circular progress indicator: a background ring, an optional centered percentage, and a
 * progress arc or pie that starts at the top. The constructor reads colors, sizes, max, text
 * visibility and style from styleable indices 0 to 7, and derives the size defaults from the
 * platform app icon size. setProgress and setMax are synchronized, and setProgress calls
 * postInvalidate, so progress can be updated from a non-UI thread. The other setters take effect
 * only on the next draw.
 */
package com.evmeria.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.evmeria.android.ihome.StyleableResources;

public class RoundProgressBar extends View {

	/* 第一圈的颜色 */
	private int roundColor;
	/* 第一圈的宽度 */
	private float roundWidth;
	/* 设置进度的颜色 */
	private int roundProgressColor;
	/* 中间进度百分比的字符串的颜色 */
	private int textColor;
	/* 中间进度百分比的字符串的字体大小 */
	private float textSize;
	/* 最大进度 */
	private int max;
	/* 当前进度*/
	private int progress;
	/* 是否显示中间的进度 */
	private boolean textIsDisplayable;
	/* 进度的风格，实心或者空心 */
	private int style;
	/* 是否显示文本*/
	public boolean showText=true;

	private Paint circlePaint=new Paint();
	
	/**
	 * It is built once in the constructor, so setTextColor and setTextSize must update it as well
	 * as their fields.
	 */
	private Paint textPaint;
	
	public RoundProgressBar(Context context) {
		this(context, null);

	}
	
	public RoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// 获取自定义属性
		TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableResources.RoundProgressBar);
		//载入数据
		roundColor = typedArray.getColor(0,0x8EFFFFFF);
		roundProgressColor = typedArray.getColor(1, 0xFFC0FF00);
		textColor = typedArray.getColor(3, 0xFFC0FF00);
		// The defaults scale with the icon dimension: a 48 pixel icon gives a text size of 9.6 and
		// a ring width of about 3.56.
		textSize = typedArray.getDimension(4,context.getResources().getDimension(android.R.dimen.app_icon_size)*0.2f);
		roundWidth = typedArray.getDimension(2,context.getResources().getDimension(android.R.dimen.app_icon_size)*0.0741f);
		max = typedArray.getInteger(5, 100);
		textIsDisplayable = typedArray.getBoolean(6, true);
		style = typedArray.getInt(7, 0);
		textPaint=new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(textColor);
		textPaint.setTextSize(textSize);
		textPaint.setTypeface(Typeface.DEFAULT_BOLD);
		typedArray.recycle();
	}

	public int getCricleColor() {
		return roundColor;
	}

	public int getCricleProgressColor() {
		return roundProgressColor;
	}

	public synchronized int getMax() {
		return max;
	}
	
	/**
	 * 获取进度.需要同步
	 * @return
	 */
	public synchronized int getProgress() {
		return progress;
	}

	public float getRoundWidth() {
		return roundWidth;
	}
	public int getTextColor() {
		return textColor;
	}
	public float getTextSize() {
		return textSize;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Both circle coordinates use half the width, so the ring fits only if the height is at
		// least the width.
		int centre = getWidth()/2; //获取圆心的x坐标
		// Subtracting half the stroke keeps the ring inside the view: width 100 and roundWidth 8
		// give radius 46, with the stroke spanning 42 to 50 from the center.
		int radius = (int) (centre - roundWidth/2); //圆环的半径
		circlePaint.setColor(roundColor); //设置圆环的颜色
		circlePaint.setStyle(Paint.Style.STROKE); //设置空心
		circlePaint.setStrokeWidth(roundWidth); //设置圆环的宽度
		circlePaint.setAntiAlias(true);  //消除锯齿 
		canvas.drawCircle(centre, centre, radius, circlePaint); //画出圆环
		// Example: progress 30 of max 120 gives 25. With progress and max both 0, the float
		// division is NaN, which casts to 0.
		int percent = (int)(((float)progress / (float)max) * 100);  //中间的进度百分比，先转换成float在进行除法运算，不然都为0
		float textWidth = textPaint.measureText(percent + "%");   //测量字体宽度，我们需要根据字体的宽度设置在圆环中间
		// A zero percent hides the text, and this includes progress too small to reach 1 percent.
		if(textIsDisplayable && percent != 0 && showText){
			canvas.drawText(percent + "%", centre - textWidth / 2, centre + textSize/2, textPaint); //画出进度百分比
		}

		circlePaint.setStrokeWidth(roundWidth); //设置圆环的宽度
		circlePaint.setColor(roundProgressColor);  //设置进度的颜色
		RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius);  //用于定义的圆弧的形状和大小的界限
		
		// Only styles 0 and 1 draw an arc; any other value leaves just the ring and the text.
		switch (style) {
			case 0:{ // 空心
				circlePaint.setStyle(Paint.Style.STROKE);
				// Arc starts at 270 degrees, the top, and sweeps clockwise; 360 * progress / max
				// is integer division, e.g. progress 1 of 3 sweeps 120. With max 0 no arc is
				// drawn.
				if(max > 0)
					canvas.drawArc(oval, 270, 360 * progress / max, false, circlePaint);  //根据进度画圆弧
				break;
			}
			case 1:{ // 实心
				circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
				// With useCenter true the arc is filled as a pie wedge, and this check skips it
				// when there is no progress.
				if(progress !=0)
					canvas.drawArc(oval, 270, 360 * progress / max, true, circlePaint);  //根据进度画圆弧
				break;
			}
		}
		
	}
	
	public void setCricleColor(int cricleColor) {
		this.roundColor = cricleColor;
	}

	public void setCricleProgressColor(int cricleProgressColor) {
		this.roundProgressColor = cricleProgressColor;
	}

	/**
	 * 设置进度的最大值.需要同步
	 * @param max
	 */
	public synchronized void setMax(int max) {
		if(max < 0){
			throw new IllegalArgumentException("max not less than 0");
		}
		// Zero is accepted, and changing max neither re-clamps the current progress nor requests a
		// redraw.
		this.max = max;
	}

	/**
	 * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步
	 * 刷新界面调用postInvalidate()能在非UI线程刷新
	 * @param progress
	 */
	public synchronized void setProgress(int progress) {
		if(progress < 0){
			throw new IllegalArgumentException("progress not less than 0");
		}
		// Values above max are clamped, so the check below always passes, and every accepted call
		// stores the value and redraws.
		if(progress > max){
			progress = max;
		}
		if(progress <= max){
			this.progress = progress;
			postInvalidate();
		}

	}

	public  void setRoundWidth(float roundWidth) {
		this.roundWidth = roundWidth;
	}

	public void setShowText(boolean showText){
		this.showText = showText;
		// Passing the current progress back through setProgress is what triggers the redraw for
		// the new text setting.
		setProgress(this.progress);
	}
	
	public void setTextColor(int textColor) {
		this.textColor = textColor;
		textPaint.setColor(textColor);
	}
	public void setTextSize(float textSize) {
		this.textSize = textSize;
		textPaint.setTextSize(textSize);
	}

}
