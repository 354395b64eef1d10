/*
 * Load-more footer for the pull list that wraps an inflated layout and exposes three controls over
 * its content view. Height 0 or wrap_content hides or shows it. Its bottom margin serves as the
 * pull distance, read and written by the list during drags and animations. A state number chooses
 * between the normal hint, the ready hint and the progress bar. The content view is looked up once
 * in initView, and every method after that works on it.
 */
package com.evmeria.android.common.view.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmeria.android.ihome.LayoutIds;
import com.evmeria.android.ihome.ResourceIds;
import com.evmeria.android.ihome.ResourceIds2;

public class XListViewFooter extends LinearLayout {
	private Context context;
	private View contentView;
	private View progressBar;
	private TextView hintText;

	public XListViewFooter(Context context) {
		super(context);
		initView(context);
	}

	public XListViewFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		// A transparent background lets the list show through the area around the content.
		setBackgroundColor(context.getResources().getColor(
				android.R.color.transparent));
		this.context = context;
		LinearLayout layout = (LinearLayout) LayoutInflater.from(this.context)
				.inflate(LayoutIds.xlistview_footer, null);
		addView(layout);
		// Params are set after addView so the inflated layout fills the footer's width and wraps
		// its height.
		layout.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		this.contentView = layout.findViewById(ResourceIds.xlistview_footer_content);
		this.progressBar = layout.findViewById(ResourceIds.xlistview_footer_progressbar);
		this.hintText = ((TextView) layout.findViewById(ResourceIds.xlistview_footer_hint_textview));
		return;
	}

	public final void hide() {
		// Only the content height is collapsed; the footer row stays in the list, and its bottom
		// margin is unchanged.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.contentView
				.getLayoutParams();
		layoutParams.height = 0;
		this.contentView.setLayoutParams(layoutParams);
	}

	public final void show() {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.contentView
				.getLayoutParams();
		// Restoring wrap_content lets the content take its natural height again.
		layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		this.contentView.setLayoutParams(layoutParams);
	}

	public int getBottomMargin() {
		// The list treats this margin as the current pull-up distance, which is 0 when the footer
		// is at rest.
		return ((LinearLayout.LayoutParams) this.contentView.getLayoutParams()).bottomMargin;
	}

	public void setBottomMargin(int bottomMargin) {
		// Negative values are ignored, so with a margin of 30 a call with -10 leaves 30.
		if (bottomMargin < 0)
			return;
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.contentView
				.getLayoutParams();
		layoutParams.bottomMargin = bottomMargin;
		this.contentView.setLayoutParams(layoutParams);
	}

	public void setState(int state) {
		// Both views are hidden first so that each state shows exactly one of them.
		this.hintText.setVisibility(View.INVISIBLE);
		this.progressBar.setVisibility(View.INVISIBLE);
		this.hintText.setVisibility(View.INVISIBLE);
		// State 1 shows the ready hint, state 2 shows only the progress bar, and any other value
		// shows the normal hint.
		if (state == 1) {
			this.hintText.setVisibility(View.VISIBLE);
			
			this.hintText.setText(ResourceIds2.xlistview_footer_hint_ready);
		} else if (state == 2) {
			this.progressBar.setVisibility(View.VISIBLE);
		} else {
			this.hintText.setVisibility(View.VISIBLE);
			this.hintText.setText(ResourceIds2.xlistview_footer_hint_normal);
		}
	}
}
