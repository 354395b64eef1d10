/*
 * Opens a full-screen dialog pager of the activity's screenshots when a thumbnail tagged with its
 * Integer index is clicked. It builds a new dialog and stores it as the activity's menu dialog,
 * inflates the pager layout and stores its count label as the page indicator. It then attaches a
 * ScreenshotPagerAdapter and the activity's page change listener before jumping to the clicked
 * page.
 */
package com.evmeria.android.ihome;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.ui.market.OnlineAppDetailActivity;
import com.evmeria.android.photoview.HackyViewPager;

/**
 * OnClickListener for OnlineAppDetailActivity's photo wall thumbnails.
 * Opens the full-screen photo wall dialog with a ViewPager.
 */
public final class PhotoWallClickListener implements View.OnClickListener {
    final OnlineAppDetailActivity activity;

    public PhotoWallClickListener(OnlineAppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Integer index = (Integer) v.getTag();
        // A view without an Integer tag, or an activity with no app id, ignores the click.
        if (index == null || StringUtils.isEmpty(OnlineAppDetailActivity.getAppId(activity))) {
            return;
        }
        if (OnlineAppDetailActivity.getScreenshotUrls(activity) == null
                || OnlineAppDetailActivity.getScreenshotUrls(activity).length <= 0) {
            return;
        }
        // Out-of-range indexes are ignored: with 3 screenshots, only tags 0 to 2 open the pager.
        if (index.intValue() >= 0 && index.intValue() < OnlineAppDetailActivity.getScreenshotUrls(activity).length) {
            OnlineAppDetailActivity.setMenuDialog(activity, new Dialog(activity, R.style.dialog));

            View photoWallView = LayoutInflater.from(activity).inflate(R.layout.photowall_viewpager_layout, null);
            OnlineAppDetailActivity.setPageIndicator(activity, (TextView) photoWallView.findViewById(R.id.photowall_count_tv));
            HackyViewPager viewPager = (HackyViewPager) photoWallView.findViewById(R.id.photowall_viewpager);

            ScreenshotPagerAdapter adapter = new ScreenshotPagerAdapter(activity, OnlineAppDetailActivity.getScreenshotUrls(activity));
            viewPager.setAdapter(adapter);
            viewPager.setOnPageChangeListener(OnlineAppDetailActivity.getPageChangeListener(activity));

            // The indicator counts from 1, so tag 0 shows page 1.
            OnlineAppDetailActivity.updatePosterIndicator(activity, index + 1);
            viewPager.setCurrentItem(index, true);

            OnlineAppDetailActivity.getMenuDialog(activity).setContentView(photoWallView);
            OnlineAppDetailActivity.getMenuDialog(activity).show();

            // The window size is set after show(); -1 is MATCH_PARENT, so the dialog fills the
            // screen.
            WindowManager.LayoutParams params = OnlineAppDetailActivity.getMenuDialog(activity).getWindow().getAttributes();
            params.width = -1;
            params.height = -1;
            OnlineAppDetailActivity.getMenuDialog(activity).getWindow().setAttributes(params);
        }
    }
}
