/*
 * Sizes an ad image view as its picture loads. Half of the int given at construction becomes the
 * view width, and the height keeps the picture's aspect ratio. While loading and after a failure,
 * the view shows the default ad drawable, sized from that drawable's intrinsic dimensions; a
 * cancel changes nothing.
 */
package com.evmeria.android.ihome;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evmeria.android.ihomehd.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class AdImageLoadListener implements ImageLoadingListener {
    AdImageLoadListener(AdViewHolder holder, int i) {
        this.holder = holder;
        position = i;
    }

    @Override
    public final void onLoadingCancelled(String uri, View view) {
    }

    @Override
    public final void onLoadingComplete(String uri, View view, Bitmap bitmap) {
        if (bitmap != null) {
            // The product and quotient use integer math before the float cast. With 720 and a
            // 400x200 bitmap, the width is 360 and the height is 360*200/400 = 180; an odd value
            // such as 721 also halves to 360.
            float f = (position / 2 * bitmap.getHeight()) / bitmap.getWidth();
            ((ImageView)view).setLayoutParams(new LinearLayout.LayoutParams(position / 2, (int)f));
        }
    }

    @Override
    public final void onLoadingFailed(String uri, View view, FailReason reason) {
        ((ImageView)view).setImageResource(R.drawable.appmarket_ad_def);
        // The default drawable was set on the line above, so getDrawable returns it and its
        // intrinsic size drives the same scaling.
        float f = position / 2 * ((ImageView)view).getDrawable().getIntrinsicHeight()
                / ((ImageView)view).getDrawable().getIntrinsicWidth();
        ((ImageView)view).setLayoutParams(new LinearLayout.LayoutParams(position / 2, (int)f));
    }

    @Override
    public final void onLoadingStarted(String uri, View view) {
        ((ImageView)view).setImageResource(R.drawable.appmarket_ad_def);
        float f = position / 2 * ((ImageView)view).getDrawable().getIntrinsicHeight()
                / ((ImageView)view).getDrawable().getIntrinsicWidth();
        ((ImageView)view).setLayoutParams(new LinearLayout.LayoutParams(position / 2, (int)f));
    }

    final AdViewHolder holder;
    final int position;
}
