/*
 * Universal Image Loader callback that resizes a screenshot view once its bitmap arrives; the
 * start, failure and cancel callbacks do nothing.
 */
package com.evmeria.android.ihome;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.evmeria.android.ihomehd.ui.market.OnlineAppDetailActivity;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * ImageLoadingListener for online app detail screenshots.
 * Sets the view's layout height to the given height
 * and scales the width to keep the image's aspect ratio.
 */
public final class ImageSizeLoadingListener implements ImageLoadingListener {
    final int imageHeight;
    final OnlineAppDetailActivity activity;

    public ImageSizeLoadingListener(OnlineAppDetailActivity activity, int imageHeight) {
        this.activity = activity;
        this.imageHeight = imageHeight;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View imageView, Bitmap loadedImage) {
        // Missing or recycled bitmaps are skipped, so the view keeps its current layout.
        if (loadedImage != null && !loadedImage.isRecycled()) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.height = imageHeight;
            // The width keeps the bitmap's aspect ratio in integer math: height 400 with a 480x800
            // bitmap gives 400 * 480 / 800 = 240. Multiplying before dividing keeps truncation to
            // the final step.
            layoutParams.width = imageHeight * loadedImage.getWidth() / loadedImage.getHeight();
            imageView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
