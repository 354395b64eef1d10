/*
 * Keeps the two tab headers of the download manager in step with its pager, so that on every page
 * selection exactly one header is marked as selected. For example, page 0 selects the first tab
 * and clears the second, and any position other than 0 or 1 clears both.
 */
package com.evmeria.android.ihome;

import android.support.v4.view.ViewPager;

import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.appstore.ManageApkHDActivity;

/**
 * Marks the tab of the page shown in the download manager.
 */
public final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	final ManageApkHDActivity activity;

	public TabPageChangeListener(ManageApkHDActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageSelected(int position) {
		this.activity.findViewById(R.id.manageapp_tab2_view_rl_1).setSelected(position == 0);
		this.activity.findViewById(R.id.manageapp_tab2_view_rl_2).setSelected(position == 1);
	}

	@Override
	public final void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}
}
