/*
 * Forwards each newly selected screenshot page to the detail activity's poster indicator as a
 * one-based number; scroll progress and scroll-state changes are ignored.
 */
package com.evmeria.android.ihome;

import android.support.v4.view.ViewPager;

import com.evmeria.android.ihomehd.ui.market.OnlineAppDetailActivity;

/**
 * Page change listener for OnlineAppDetailActivity
 * to update the photo wall indicator when a page is selected.
 */
public final class ScreenshotPageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * The detail activity whose indicator is updated, held as a strong reference and set once in
     * the constructor.
     */
    final OnlineAppDetailActivity activity;

    public ScreenshotPageChangeListener(OnlineAppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // For example, selecting page 0 shows 1 and selecting page 2 shows 3.
        OnlineAppDetailActivity.updatePosterIndicator(activity, position + 1);
    }

    @Override
    public void onPageScrolled(int pos, float ratio, int px) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
