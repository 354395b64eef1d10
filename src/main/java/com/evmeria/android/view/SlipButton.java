/*
 * A toggle switch drawn from an on background, an off background and a sliding knob bitmap.
 * onTouch drives it: a press inside the background starts dragging, moves update slideX, and the
 * release sets checked by which half of the background the finger is over. onDraw then shows the
 * knob at the dragged position, or at the end that matches checked. setChecked changes the state
 * from code without any touch.
 */
package com.evmeria.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evmeria.android.ihome.SlipListener;
import com.evmeria.android.ihomehd.R;

public class SlipButton extends View implements View.OnTouchListener {
	private Bitmap switchOnBitmap;
	private Bitmap switchOffBitmap;
	private Bitmap slideBitmap;
	private boolean enabled = true;
	public boolean forceCheck = false;
	public boolean checked = false;
	private boolean dragging = false;
	/**
	 * slideX holds the finger's x while dragging, or the knob position preset by setChecked.
	 */
	public float downX = 0, slideX = 0;
	private boolean listenerAttached = false;
	private SlipListener listener;
	/**
	 * These are the resting knob positions: offRect starts at 0, and onRect starts at the
	 * background width minus the knob width.
	 */
	private Rect offRect, onRect;
	// 按钮所在在父布局中偏移量
	private int parentOffset;
	// 监听的标识
	private String tag;

	public SlipButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initBitmaps();
	}

	public SlipButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initBitmaps();
	}

	/**
	 * load the bitmaps used to draw the switch
	 * 
	 */
	private void initBitmaps() {
		switchOnBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.switch_on);
		switchOffBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.switch_off);
		slideBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.switch_slide_btn);
		offRect = new Rect(0, 0, slideBitmap.getWidth(), slideBitmap.getHeight());
		onRect = new Rect(switchOffBitmap.getWidth() - slideBitmap.getWidth(),
				0, switchOffBitmap.getWidth(), slideBitmap.getHeight());
		this.setOnTouchListener(this);
		this.setChecked(false);
	}

	// 进行图片的绘制工作
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Matrix matrix = new Matrix();
		Paint paint = new Paint();
		float x = 0;
		if (forceCheck) {
			// A pending setChecked(true) is applied here once and then cleared.
			slideX = 80;
			forceCheck = false;
		}
		// 画背景
		if (dragging) {
			// While dragging, the knob is centered on the finger. Example with a background 100
			// wide and a knob 40 wide: slideX 30 shows the off image and puts the knob at 10,
			// while slideX 120 gives 80, which is clamped down to 60.
			if (slideX < (switchOnBitmap.getWidth() / 2)) {
				canvas.drawBitmap(switchOffBitmap, matrix, paint);
			} else {
				canvas.drawBitmap(switchOnBitmap, matrix, paint);
			}
			// 画slide
			if (slideX >= switchOnBitmap.getWidth()) {
				x = switchOnBitmap.getWidth() - slideBitmap.getWidth() / 2;
			} else {
				x = slideX - slideBitmap.getWidth() / 2;
			}
		} else {
			if (checked == false) {
				canvas.drawBitmap(switchOffBitmap, matrix, paint);
			} else {
				canvas.drawBitmap(switchOnBitmap, matrix, paint);
			}
			// 画slide
			x = checked ? onRect.left : offRect.left;
		}
		// This clamp keeps the knob inside the background in every case.
		if (x < 0) {
			x = 0;
		} else if (x > switchOnBitmap.getWidth() - slideBitmap.getWidth()) {
			x = switchOnBitmap.getWidth() - slideBitmap.getWidth();
		}
		canvas.drawBitmap(slideBitmap, x, 0, paint);
	}

	/**
	 * 监听touch的触点事件 实现按钮的点击响应和拖动响应。 按下的点大于按钮的右侧少生效 判断当前点击的点的位置
	 * 按钮右移过程中的当前位置。
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (!enabled) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 按下的点大于按钮的右侧少生效
			if (event.getX() > switchOnBitmap.getWidth()
					|| event.getY() > switchOnBitmap.getHeight()) {
				// A press beyond the background's right or bottom edge is refused and changes
				// nothing.
				return false;
			}
			dragging = true;
			downX = event.getX();
			// 按钮向右移动的位移
			slideX = downX;
			break;
		case MotionEvent.ACTION_UP: {
			dragging = false;
			// Only the release point decides the state: with a background 100 wide, x 50 turns the
			// switch on and x 49 turns it off.
			boolean checkedBefore = checked;

			// 当前位置不小于按钮的中心位置时，按钮置于on 否则置于off
			if (event.getX() >= (switchOnBitmap.getWidth() / 2)) {
				checked = true;
			} else {
				checked = false;
			}
			if (listenerAttached && checkedBefore != checked) {
				// 状态改变时不回调监听
			}
			break;
		}
		case MotionEvent.ACTION_MOVE:
			slideX = event.getX(); // 移动的当前位置
			break;
		// parentOffset is computed once, from the left edges of the parent LinearLayout and the
		// grandparent RelativeLayout. The casts throw if the view sits in another hierarchy, and a
		// result of 0 is recomputed on each such event.
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_OUTSIDE: {
			// 初始化父布局的偏移量
			if (parentOffset == 0) {
				// 父布局的位置
				int firstParentOffset = ((RelativeLayout) getParent()
						.getParent()).getLeft();
				// 控件所在布局的位置
				int secondParentOffset = ((LinearLayout) getParent()).getLeft();
				parentOffset = firstParentOffset + secondParentOffset;
			}
			dragging = false;
			boolean checkedBefore = checked;
			// The same half-width rule as ACTION_UP is applied here, after subtracting
			// parentOffset from the event x.
			float x = event.getX();

			// 当前位置不小于按钮的中心位置时，按钮置于on 否则置于off
			if (x - parentOffset >= (switchOnBitmap.getWidth() / 2)) {
				checked = true;
			} else {
				checked = false;
			}
			if (listenerAttached && checkedBefore != checked) {
				// 状态改变时不回调监听
			}
			dragging = false;
			break;
		}
		default:
			break;
		}
		// Every handled event triggers a redraw, so the knob follows the finger during moves.
		invalidate();
		return true;
	}

	// 选择改变按钮的状态
	public void setChecked(boolean newChecked) {
		// slideX is preset as well, though onDraw reads it only while dragging.
		if (newChecked) {
			forceCheck = true;
			this.checked = true;
			slideX = 80;
		} else {
			this.forceCheck = false;
			this.checked = false;
			slideX = 0;
		}
		invalidate();
	}

	@Override
	public void setEnabled(boolean newEnabled) {
		// Only the local flag changes, and onTouch ignores every event while it is false.
		if (newEnabled) {
			enabled = true;
		} else {
			enabled = false;
		}
	}
}
