/*
 * Centred relative layout that inflates an error view and a loading view the first time each is
 * requested, then caches them and returns the same instance afterwards. The caller adds the
 * returned view as a child. Click listeners set on this layout go to its first child instead of to
 * itself.
 */
package com.evmeria.android.common.view.tipslayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmeria.android.ihome.LayoutIds;
import com.evmeria.android.ihome.ResourceIds;

public class TipsLayout extends RelativeLayout {

	LayoutInflater inflater;
	ImageView errorImage;
	TextView errorText;
	TextView loadingText;
	View errorLayout;
	View loadingLayout;

	public TipsLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.inflater = LayoutInflater.from(context);
		this.setGravity(Gravity.CENTER);
	}

	public View getErrorLayout() {
		// The text and image lookups run only on first inflation, so errorText and errorImage stay
		// null until getErrorLayout has been called once.
		if (this.errorLayout == null) {
			this.errorLayout = this.inflater.inflate(LayoutIds.tipslayout_error_layout, null);
			this.errorText = (TextView) this.errorLayout.findViewById(ResourceIds.tipslayout_error_text);
			this.errorImage = (ImageView) this.errorLayout.findViewById(ResourceIds.tipslayout_error_img);
		}
		// Runs on every call, so any click listener on the error view is cleared each time it is
		// fetched and must be set again afterwards.
		this.errorLayout.setOnClickListener(null);
		return this.errorLayout;
	}

	public View getLoadingLayout() {
		if (this.loadingLayout == null) {
			this.loadingLayout = this.inflater.inflate(LayoutIds.tipslayout_loading_layout, null);
			this.loadingText = (TextView) this.loadingLayout.findViewById(ResourceIds.tipslayout_loading_text);
		} 
		return this.loadingLayout;
	}
	
	@Override
	public void setOnClickListener(OnClickListener l) {

		// With no children the listener is dropped; the layout itself never receives it.
		if(getChildCount() >0){
			getChildAt(0).setOnClickListener(l);
		}
		
	}  
	
	
	
}
