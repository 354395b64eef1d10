/*
 * Smoothly scrolls the detail page's content ScrollView to x 0, y 5 pixels, just short of the very
 * top; the view must exist in the activity's layout.
 */
package com.evmeria.android.ihome;

import android.widget.ScrollView;

import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.ui.market.OnlineAppDetailActivity;

/**
 * Scrolls the online app detail ScrollView near the top.
 */
public final class ScrollToTopTask implements Runnable {
    final OnlineAppDetailActivity activity;

    public ScrollToTopTask(OnlineAppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ((ScrollView) activity.findViewById(R.id.online_appdetail_content_sv)).smoothScrollTo(0, 5);
    }
}
