package com.evmeria.android.ihomehd;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evmeria.android.ihome.PhotoDetailClickListener;
import com.evmeria.android.ihome.PhotoPageChangeListener;
import com.evmeria.android.ihome.PhotoPagerAdapter;
import com.evmeria.android.ihomehd.ui.market.OnlineAppDetailActivity;
import com.evmeria.android.photoview.HackyViewPager;

/**
 * Full-screen screenshots of an app (extras "app_id", "urls", "position"), with an "n/m" counter
 * and a button that opens the app's detail.
 */
public class PhotoWallActivity extends Activity {
	private String appId;
	private String[] urls;
	private int currentPosition;
	private TextView countView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photowall_viewpager_layout);
		appId = getIntent().getStringExtra("app_id");
		urls = getIntent().getStringArrayExtra("urls");
		currentPosition = getIntent().getIntExtra("position", 0);
		countView = (TextView) findViewById(R.id.photowall_count_tv);
		findViewById(R.id.photowall_detail_btn).setVisibility(View.VISIBLE);
		findViewById(R.id.photowall_detail_btn).setOnClickListener(new PhotoDetailClickListener(this));
		HackyViewPager viewPager = (HackyViewPager) findViewById(R.id.photowall_viewpager);
		viewPager.setAdapter(new PhotoPagerAdapter(this, urls));
		viewPager.setOnPageChangeListener(new PhotoPageChangeListener(this));
		viewPager.setCurrentItem(currentPosition);
		refreshCount(this, currentPosition + 1);
	}

	public static void setCurrentPosition(PhotoWallActivity activity, int position) {
		activity.currentPosition = position;
	}

	public static void refreshCount(PhotoWallActivity activity, int index) {
		activity.countView.setText(index + "/" + (activity.urls == null ? 0 : activity.urls.length));
	}

	public static String getAppId(PhotoWallActivity activity) {
		return activity.appId;
	}

	public static void openDetail(PhotoWallActivity activity) {
		OnlineAppDetailActivity.start4(activity, activity.appId);
		activity.finish();
	}

	public static int getTopBottomPadding(PhotoWallActivity activity) {
		return activity.getResources().getDisplayMetrics().heightPixels / 20;
	}
}
