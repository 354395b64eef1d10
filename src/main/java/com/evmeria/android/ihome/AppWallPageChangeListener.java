/*
 * Keeps the fragment in step with the pager. On each selection it records the page as currentPage,
 * shows that page's indicator drawable and moves focus to the page's grid. The selected index must
 * be valid for both pointDrawables and grids.
 */
package com.evmeria.android.ihome;

import android.support.v4.view.ViewPager;

final class AppWallPageChangeListener implements ViewPager.OnPageChangeListener {
	final ConfigAppWallFragment fragment;

	AppWallPageChangeListener(ConfigAppWallFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	@Override
	public final void onPageSelected(int selection) {
		this.fragment.currentPage = selection;
		this.fragment.pointImage.setImageResource(this.fragment.pointDrawables[selection]);
		this.fragment.grids.get(selection).requestFocus();
	}
}
