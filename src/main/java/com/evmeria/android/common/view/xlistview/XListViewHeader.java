/*
 * Header row that grows out of the list's top as the user pulls. The owner sets its height through
 * setVisiableHeight and moves it between states 0, 1 and 2 with setState, which swaps the arrow,
 * progress bar and hint text. Hint resource ids are set from outside; only the normal hint takes
 * effect at once.
 */
package com.evmeria.android.common.view.xlistview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evmeria.android.ihome.LayoutIds;
import com.evmeria.android.ihome.ResourceIds;

/**
 * The pull-down header of XListView. Its visible height is the height of the inflated container;
 * state 0 shows the normal hint and the arrow, 1 the ready hint and the arrow turned up, 2 the
 * progress bar and the loading hint.
 */
public class XListViewHeader extends LinearLayout {

	private LinearLayout container;
	private ImageView arrowView;
	private ProgressBar progressBar;
	private TextView hintText;
	private int state = 0;
	private int hintNormal;
	private int hintReady;
	private int hintLoading;
	private final Animation rotateUp;
	private final Animation rotateDown;

	public XListViewHeader(Context context) {
		super(context);
		// The container starts at height 0: the header is hidden until it is pulled.
		container = (LinearLayout) LayoutInflater.from(context).inflate(LayoutIds.xlistview_header, null);
		addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		// Bottom gravity keeps the inflated content anchored to the bottom edge, so growing the
		// container reveals it from the bottom up.
		setGravity(Gravity.BOTTOM);
		arrowView = (ImageView) findViewById(ResourceIds.xlistview_header_arrow);
		progressBar = (ProgressBar) findViewById(ResourceIds.xlistview_header_progressbar);
		hintText = (TextView) findViewById(ResourceIds.xlistview_header_hint_textview);
		// Both rotations pivot on the arrow's centre and last 180 ms; together they turn the arrow
		// half a turn and back.
		rotateUp = new RotateAnimation(0.0f, -180.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateUp.setDuration(180);
		// Fill-after keeps the arrow at its end angle instead of snapping back when the animation
		// ends.
		rotateUp.setFillAfter(true);
		rotateDown = new RotateAnimation(-180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateDown.setDuration(180);
		rotateDown.setFillAfter(true);
	}

	public void setHintNormalText(int resId) {
		hintNormal = resId;
		// Applied at once only in state 0; elsewhere it shows at the next return to state 0.
		if (state == 0)
			hintText.setText(resId);
	}

	public void setHintReadyText(int resId) {
		// Only stored; the text shows on the next move into state 1.
		hintReady = resId;
	}

	public void setHintLoadingText(int resId) {
		hintLoading = resId;
	}

	public void setState(int newState) {
		if (newState == state)
			return;
		// Entering the loading state stops and hides the arrow so it cannot keep spinning behind
		// the progress bar.
		if (newState == 2) {
			arrowView.clearAnimation();
			arrowView.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
			hintText.setText(hintLoading);
		} else {
			arrowView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
			if (newState == 1) {
				arrowView.startAnimation(rotateUp);
				hintText.setText(hintReady);
			} else {
				// The arrow animates back down only when leaving state 1; coming from 2 it is just
				// reset.
				if (state == 1)
					arrowView.startAnimation(rotateDown);
				else
					arrowView.clearAnimation();
				hintText.setText(hintNormal);
			}
		}
		state = newState;
	}

	public int getVisiableHeight() {
		return container.getLayoutParams().height;
	}

	public void setVisiableHeight(int height) {
		// Negative heights, as from an overshooting pull delta, become 0, which hides the header.
		if (height < 0)
			height = 0;
		LayoutParams lp = (LayoutParams) container.getLayoutParams();
		lp.height = height;
		container.setLayoutParams(lp);
	}
}
