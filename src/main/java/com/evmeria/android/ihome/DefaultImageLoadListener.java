/*
 * Sets the background of the view being loaded. It uses the default_jt drawable when loading
 * starts, fails or is cancelled, and empty_img_shape once the image arrives. The four callbacks
 * follow the image loader's start, complete, failed and cancelled events, and each one ignores a
 * null view.
 */
package com.evmeria.android.ihome;

import android.graphics.Bitmap;
import android.view.View;

import com.evmeria.android.ihomehd.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class DefaultImageLoadListener implements ImageLoadingListener {
    DefaultImageLoadListener(OnlineAppAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onLoadingCancelled(String uri, View view) {
        if (view != null) {
            view.setBackgroundResource(R.drawable.default_jt);
        }
    }

    @Override
    public final void onLoadingComplete(String uri, View view, Bitmap bitmap) {
        if (view != null) {
            view.setBackgroundResource(R.drawable.empty_img_shape);
        }
    }

    @Override
    public final void onLoadingFailed(String uri, View view, FailReason reason) {
        if (view != null) {
            view.setBackgroundResource(R.drawable.default_jt);
        }
    }

    @Override
    public final void onLoadingStarted(String uri, View view) {
        if (view != null) {
            view.setBackgroundResource(R.drawable.default_jt);
        }
    }

    final OnlineAppAdapter adapter;
}
