/*
 * Title bar that inflates its own layout in the constructor, adds it as its only child, and keeps
 * the left container, two right containers and the title text. The title text and its gravity come
 * from styled attributes. Callers fill the left and right containers through the getters and
 * change the title through either setTitle overload. getText reads the current title back and
 * returns an empty string when there is none.
 */
package com.evmeria.android.common.view.titlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmeria.android.ihome.ClickUtils;
import com.evmeria.android.ihome.LayoutIds;
import com.evmeria.android.ihome.ResourceIds;
import com.evmeria.android.ihome.StyleableResources;

public class TitleBar extends RelativeLayout implements View.OnClickListener {

	LinearLayout leftLayout;
	LinearLayout rightLayout;
	LinearLayout rightLayout2;
	TextView titleView;
	LayoutInflater inflater;

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.inflater = LayoutInflater.from(context);
		// Setting Layout
		View layout = this.inflater.inflate(LayoutIds.titlebar, null);
		this.leftLayout = (LinearLayout) layout.findViewById(ResourceIds.titlebar_left_layout);
		this.rightLayout = (LinearLayout) layout.findViewById(ResourceIds.titlebar_right_layout);
		this.rightLayout2 = (LinearLayout) layout.findViewById(ResourceIds.titlebar_right_layout2);
		this.titleView = ((TextView) layout.findViewById(ResourceIds.titlebar_title));
		
		this.addView(layout);
		// Setting Attrs
		TypedArray a = context.obtainStyledAttributes(attrs,StyleableResources.TitleBar);
        // Index 0 is the title and is null when the attribute is absent; index 1 is the gravity,
        // which defaults to Gravity.CENTER.
        String title = a.getString(0);
        int gravity = a.getInteger(1, Gravity.CENTER);
        if(title != null){
        	setTitle(title);
        }
        if(this.titleView != null){
        	this.titleView.setGravity(gravity);
        }
        // The TypedArray must not be read after recycle, so both values are pulled out first.
        a.recycle();
	}

	public LinearLayout getLeftLayout() {
		return leftLayout;
	}

	public LinearLayout getRightLayout() {
		return rightLayout;
	}
	
	public String getText(){
		String titlebarText = "";
		// Both null checks lead to an empty string rather than null, so callers can compare the
		// result directly.
		if (titleView != null && titleView.getText() != null) {
			titlebarText = titleView.getText().toString();
		}
		return titlebarText;
	}
	
	@Override
	public void onClick(View v) {
		// The tap is acted on only when ClickUtils does not report it as a fast repeat.
		if (!ClickUtils.isFastDoubleClick()) {
			v.getTag();
		}
	}

	public void setTitle(int resId){
		// Ids of zero or below are ignored and leave the current title in place.
		if (resId > 0){
			setTitle(getResources().getString(resId));
		}
		
	}
	
	public void setTitle(CharSequence title){
		// Null or empty titles return early, so this method cannot clear the title.
		if (TextUtils.isEmpty(title))
			return;
		if(titleView != null){
			titleView.setText(title);
		}
		
	}
	
}
