/*
 * Pages come from the activity's page view list, which is read on every call. instantiateItem adds
 * the existing view and returns it as the page key, isViewFromObject matches by identity, and
 * destroyItem only detaches the view, so the same views are reused, not rebuilt.
 */
package com.evmeria.android.ihome;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.evmeria.android.ihomehd.appstore.ManageApkHDActivity;

/**
 * The download manager's two pages: 0 downloads, 1 downloaded APKs.
 */
public final class ManageAppPagerAdapter extends PagerAdapter {
	final ManageApkHDActivity activity;

	public ManageAppPagerAdapter(ManageApkHDActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return ManageApkHDActivity.getPageViews(this.activity).size();
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		View page = (View) ManageApkHDActivity.getPageViews(this.activity).get(position);
		container.addView(page);
		return page;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
