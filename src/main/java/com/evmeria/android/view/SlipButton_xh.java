/*
 * A toggle switch drawn from on and off background bitmaps and a sliding knob, which can report
 * state changes to a SlipCheckListener. onTouch turns presses, moves and releases into the
 * slipping, nowX and checked fields, and onDraw renders from those fields. The knob follows nowX
 * while slipping and rests at an end otherwise. bindListener must be called before
 * onCheckedChanged can fire, and it fires only when a release or cancel flips checked; setChecked
 * never notifies.
 */
package com.evmeria.android.view;

import android.annotation.SuppressLint;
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

import com.evmeria.android.ihome.SlipCheckListener;
import com.evmeria.android.ihomehd.R;

@SuppressLint("DrawAllocation")
public class SlipButton_xh extends View
  implements View.OnTouchListener
{
  private Bitmap bmpSwitchOn;
  private Bitmap bmpSwitchOff;
  private Bitmap slideBtn;
  private boolean enabled = true;
  public boolean forceCheck = false;
  public boolean checked = false;
  private boolean slipping = false;
  /**
   * nowX holds the finger's x while slipping, or the value preset by setChecked.
   */
  public float downX = 0.0F; public float nowX = 0.0F;
  private boolean listenerAttached = false;
  private SlipCheckListener listener;
  /**
   * These are the knob's resting positions: rectSlide0 starts at 0, and rectSlide1 starts at the
   * off background width minus the knob width.
   */
  private Rect rectSlide0;
  private Rect rectSlide1;
  /**
   * This caches the sum of the parent and grandparent left offsets; 0 means it has not been
   * computed yet.
   */
  private int tempx;
  private String tag;

  public SlipButton_xh(Context paramContext)
  {
    super(paramContext);
    init();
  }

  public SlipButton_xh(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    init();
  }

  public SlipButton_xh(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    init();
  }

  private void init()
  {
    this.bmpSwitchOn = BitmapFactory.decodeResource(getResources(), R.drawable.switch_on_xh);
    this.bmpSwitchOff = BitmapFactory.decodeResource(getResources(), R.drawable.switch_off_xh);
    this.slideBtn = BitmapFactory.decodeResource(getResources(), R.drawable.switch_slide_btn_xh);
    this.rectSlide0 = new Rect(0, 0, this.slideBtn.getWidth(), this.slideBtn.getHeight());
    this.rectSlide1 = new Rect(this.bmpSwitchOff.getWidth() - this.slideBtn.getWidth(), 0, this.bmpSwitchOff.getWidth(), this.slideBtn.getHeight());
    setOnTouchListener(this);
    setChecked(false);
  }

  /**
   * The listener is called without a null check, so a non-null one must be passed; the tag is only
   * stored.
   */
  public final void bindListener(String paramString, SlipCheckListener paramSlipCheckListener)
  {
    this.tag = paramString;
    this.listenerAttached = true;
    this.listener = paramSlipCheckListener;
  }
  @Override
  @SuppressLint("DrawAllocation")
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    Matrix localMatrix = new Matrix();
    Paint localPaint = new Paint();
    float f;
    if (this.forceCheck)
    {
      // A pending setChecked(true) is applied here once, and then the request is cleared.
      this.nowX = 80.0F;
      this.forceCheck = false;
    }
    if (this.slipping) {
      if (this.nowX < this.bmpSwitchOn.getWidth() / 2)
        canvas.drawBitmap(this.bmpSwitchOff, localMatrix, localPaint);
      else
        canvas.drawBitmap(this.bmpSwitchOn, localMatrix, localPaint);
      // Example with a background 100 wide and a knob 40 wide: nowX 30 gives knob x 10, while nowX
      // 120 gives 80, which the clamp below lowers to 60.
      if (this.nowX >= this.bmpSwitchOn.getWidth())
        f = this.bmpSwitchOn.getWidth() - this.slideBtn.getWidth() / 2;
      else
        f = this.nowX - this.slideBtn.getWidth() / 2;
    } else {
    	if (this.checked)
	      f = this.rectSlide1.left;
	    else
	      f = this.rectSlide0.left;
      if (!this.checked) {
    	  canvas.drawBitmap(this.bmpSwitchOff, localMatrix, localPaint);
      } else {
    	  canvas.drawBitmap(this.bmpSwitchOn, localMatrix, localPaint);
      }
    }
    
    // The knob is clamped to the range from 0 to the background width minus the knob width, so it
    // never leaves the background.
    if (f < 0.0F)
      f = 0.0F;
    else if (f > this.bmpSwitchOn.getWidth() - this.slideBtn.getWidth())
      f = this.bmpSwitchOn.getWidth() - this.slideBtn.getWidth();
    canvas.drawBitmap(this.slideBtn, f, 0.0F, localPaint);
  }

  @Override
  public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    if (!this.enabled)
      return false;
    
    switch (paramMotionEvent.getAction())
    {
    case MotionEvent.ACTION_DOWN:
      // A press beyond the background's right or bottom edge is refused and leaves the state
      // untouched.
      if ((paramMotionEvent.getX() > this.bmpSwitchOn.getWidth()) || (paramMotionEvent.getY() > this.bmpSwitchOn.getHeight()))
    	  return false;
      this.slipping = true;
      
      this.downX = (this.nowX = paramMotionEvent.getX());
      
      break; 
    case MotionEvent.ACTION_UP:
    {
      this.slipping = false;
      
      boolean wasChecked = this.checked;
      // The release point alone decides the state, wherever the press began: with a background 100
      // wide, x 50 checks and x 49 unchecks.
      this.checked = (paramMotionEvent.getX() >= this.bmpSwitchOn.getWidth() / 2);
      if ((this.listenerAttached) && (wasChecked != this.checked)) {
    	  this.listener.onCheckedChanged();
      }
      break;
    }
    case MotionEvent.ACTION_MOVE:
    	
    	this.nowX = paramMotionEvent.getX();
      
      break; 
      
    case MotionEvent.ACTION_CANCEL:
    case MotionEvent.ACTION_OUTSIDE:
    {
      // offset of the button inside its parent layouts
      if (this.tempx == 0) {
        // These casts require the view to sit in a LinearLayout inside a RelativeLayout, and they
        // throw ClassCastException otherwise.
        int left = ((RelativeLayout) getParent().getParent()).getLeft();
        this.tempx = ((LinearLayout) getParent()).getLeft() + left;
      }
      this.slipping = false;
      
      boolean wasChecked = this.checked;
      // The same half-width rule as ACTION_UP is applied to the event x minus the cached offset.
      this.checked = (paramMotionEvent.getX() - this.tempx >= this.bmpSwitchOn.getWidth() / 2);
      if ((this.listenerAttached) && (wasChecked != this.checked)) {
    	  this.listener.onCheckedChanged();
      }

      this.slipping = false;
      break; 
    }
    default:
      break;
    } 
    
    // Every handled event triggers a redraw, so the knob tracks the finger during moves.
    invalidate();
    return true;
  }

  public void setChecked(boolean paramBoolean)
  {
    if (paramBoolean)
    {
      this.forceCheck = true;
      this.checked = true;
      // nowX is read only while slipping, so the resting knob position comes from checked and
      // rectSlide1.
      this.nowX = 80.0F;
    }
    else {
      this.forceCheck = false;
      this.checked = false;
      this.nowX = 0.0F;
    }
    invalidate();
  }

  @Override
  public void setEnabled(boolean paramBoolean)
  {
    // Only the local flag changes, and onTouch declines every event while it is false.
    if (paramBoolean)
      this.enabled = true;
    else
      this.enabled = false;
  }
}
