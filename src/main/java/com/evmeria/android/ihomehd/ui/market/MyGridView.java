/*
 * GridView whose measurement ignores the parent's height limit, so it takes the height of all its
 * rows.
 */
package com.evmeria.android.ihomehd.ui.market;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {  
	  
    public MyGridView(Context context) {  
        super(context);  
    }  
  
    public MyGridView(Context context, AttributeSet attrs) {  
        super(context, attrs);  
    }  
  
    public MyGridView(Context context, AttributeSet attrs, int defStyle) {  
        super(context, attrs, defStyle);  
    }  
  
    @Override  
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
    	// 0x1fffffff is Integer.MAX_VALUE >> 2, the largest size a MeasureSpec holds, so AT_MOST
    	// sets no practical cap.
    	super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0x1fffffff, MeasureSpec.AT_MOST));
    }  

}
