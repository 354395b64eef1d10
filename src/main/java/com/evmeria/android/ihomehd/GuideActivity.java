/*
 * Shows the intro guide as a slideshow. An ImageSwitcher fades between four guide images, and a
 * GuideTextSwitcher is given those images, the tip TextView and the string array of tips. The
 * slideshow first advances during onCreate. After that, taps on the page, the show area or the
 * next arrow advance it. The next arrow starts hidden, and other code can show it through
 * setNextVisibility. On screens that HomeUtils does not treat as large, automatic checking is
 * turned off and a dialog is shown.
 */
package com.evmeria.android.ihomehd;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmeria.android.ihome.AppConfig;
import com.evmeria.android.ihome.GuideImageViewFactory;
import com.evmeria.android.ihome.GuideTextSwitcher;
import com.evmeria.android.ihome.HomeUtils;

public class GuideActivity extends BaseActivity implements View.OnClickListener {
	private ImageSwitcher imageSwitcher;
	private TextView tipText;
	private GuideTextSwitcher slideshow;
	private ImageView nextArrow;
	private Animation nextAnim;
	
	public static ImageSwitcher getImageSwitcher(GuideActivity activity) {
		return activity.imageSwitcher;
	}
	
	public static void setNextVisibility(GuideActivity activity, boolean visible) {
		activity.applyNextVisibility(visible);
	}
	
	/**
	 * The animation is cleared in both branches, so showing the arrow restarts its animation from
	 * the beginning and hiding it stops the animation too.
	 */
	private void applyNextVisibility(boolean visible) {
		if (visible) {
			nextArrow.clearAnimation();
			nextArrow.setVisibility(View.VISIBLE);
			nextArrow.startAnimation(nextAnim);
		} else {
			nextArrow.clearAnimation();
			nextArrow.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.guide_layout:
		case R.id.ihome_show_rl:
		case R.id.ihome_show_next_iv:
			// Taps that come before the slideshow exists do nothing.
			if (slideshow != null) {
				try {
					slideshow.advance(100, false);
					break;
				} catch (Exception e) {
					// A failing advance is printed and swallowed, so the tap changes nothing
					// further.
					e.printStackTrace();
				}
			}
			break;
			
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Called right after super.onCreate, so the fade applies to this screen's entry.
		overridePendingTransition(R.anim.welcome_alpha_enter, R.anim.welcome_alpha_exit);
		
		setContentView(R.layout.guide_layout2);
		nextArrow = (ImageView) findViewById(R.id.ihome_show_next_iv);
		nextAnim = AnimationUtils.loadAnimation(this, R.anim.guidenext_anim);
		// Hidden until setNextVisibility shows it.
		applyNextVisibility(false);
		
		imageSwitcher = (ImageSwitcher) findViewById(R.id.ihome_show_is);
		// The factory must be set before setImageResource, because the switcher needs views to
		// show the first image.
		imageSwitcher.setFactory(new GuideImageViewFactory(this));
		imageSwitcher.setImageResource(R.drawable.guide_img_1);
		Animation fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.ihomeshow_fade_in);
		Animation fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.ihomeshow_fade_out);
		imageSwitcher.setInAnimation(fadeInAnimation);
		imageSwitcher.setOutAnimation(fadeOutAnimation);
	 
		tipText = (TextView) findViewById(R.id.ihome_show_tv);
		slideshow = new GuideTextSwitcher(this, tipText, new int[] {
				R.drawable.guide_img_1, 
				R.drawable.guide_img_h2, 
				R.drawable.guide_img_3, 
				R.drawable.guide_img_4}, 
				getResources().getStringArray(R.array.ihomeshow_normal));
		slideshow.advance(500, true);
		
		this.nextArrow.setOnClickListener(this);
		findViewById(R.id.ihome_show_rl).setOnClickListener(this);
		this.findViewById(R.id.guide_layout).setOnClickListener(this);
		
		// The pad-version dialog and auto-check change apply only when the screen is not large.
		if (!HomeUtils.isLargeScreen(this)) {
			AppConfig.autoCheckEnabled = false;
			HomeUtils.showPadVersionDialog(this);
		}
		
	}
}
