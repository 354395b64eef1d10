/*
 * Holds the screenshot pager adapter it belongs to and declares no methods of its own.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.photoview.OnPhotoTapListener;

/** Tap listener for full-screen photo view */
final class PhotoTapListener implements OnPhotoTapListener {
    final ScreenshotPagerAdapter adapter;

    PhotoTapListener(ScreenshotPagerAdapter adapter) {
        this.adapter = adapter;
    }
}
