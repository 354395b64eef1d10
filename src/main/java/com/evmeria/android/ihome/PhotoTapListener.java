package com.evmeria.android.ihome;

import com.evmeria.android.photoview.OnPhotoTapListener;

/** Tap listener for full-screen photo view */
final class PhotoTapListener implements OnPhotoTapListener {
    /**
     * Keeps the adapter for the tap callback.
     */
    final PhotoPagerAdapter2 adapter;

    PhotoTapListener(PhotoPagerAdapter2 adapter) {
        this.adapter = adapter;
    }
}
