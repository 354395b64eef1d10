/*
 * Dismisses the full-screen screenshot dialog on a tap, reaching it through the adapter's
 * activity, where PhotoWallClickListener stores it as the menu dialog.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.ui.market.OnlineAppDetailActivity;
import com.evmeria.android.photoview.OnViewTapListener;

/** View tap listener for full-screen photo gallery dismiss */
final class PhotoViewTapListener implements OnViewTapListener {
    final ScreenshotPagerAdapter adapter;

    PhotoViewTapListener(ScreenshotPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onViewTap() {
        OnlineAppDetailActivity.getMenuDialog(adapter.activity).dismiss();
    }
}
