/*
 * Builds one zoomable PhotoView per screenshot URL for a ViewPager and loads each image
 * asynchronously through the shared ImageLoader with the application's default display options.
 * The pager calls instantiateItem to create a page and add it to the container, isViewFromObject
 * to match it and destroyItem to remove it. The returned page object is the view itself, so the
 * match is a plain comparison and the removal a plain cast. Both tap listeners on every page
 * receive this adapter.
 */
package com.evmeria.android.ihome;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.core.MyApplication;
import com.evmeria.android.ihomehd.ui.market.OnlineAppDetailActivity;
import com.evmeria.android.photoview.PhotoView;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * PagerAdapter for OnlineAppDetailActivity's photo wall.
 * Displays full-screen photo gallery with tap-to-dismiss interaction.
 */
public final class ScreenshotPagerAdapter extends PagerAdapter {
    final OnlineAppDetailActivity activity;
    /**
     * The array is read directly, so its length fixes the page count and every position the pager
     * asks for indexes into it.
     */
    private String[] imageUrls;

    public ScreenshotPagerAdapter(OnlineAppDetailActivity activity, String[] urls) {
        this.activity = activity;
        this.imageUrls = urls;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the PhotoView that instantiateItem returned, so the cast holds.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null URL array is shown as an empty pager.
        return imageUrls == null ? 0 : imageUrls.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(container.getContext());
        // The 45 px bottom padding keeps room below the photo.
        photoView.setPadding(4, 0, 4, 45);
        // The plain tag holds the page position; the keyed tag is set to 0.
        photoView.setTag(Integer.valueOf(position));
        photoView.setTag(R.id.photowall_pageid, Integer.valueOf(0));

        // The pager asks only for positions below getCount, so the index stays inside the array.
        String imgUrl = imageUrls[position];
        // Empty URLs leave the PhotoView blank instead of loading an image.
        if (!StringUtils.isEmpty(imgUrl)) {
            ImageLoader.getInstance().displayImage(imgUrl, photoView,
                    MyApplication.getInstance().getDefaultJtOptions());
        }

        // Each page gets its own listener objects, all built around this adapter.
        photoView.setOnPhotoTapListener(new PhotoTapListener(this));
        photoView.setOnViewTapListener(new PhotoViewTapListener(this));
        // The width is WRAP_CONTENT (-2) and the height is MATCH_PARENT (-1).
        container.addView(photoView, -2, -1);
        // Returned as the page key that destroyItem and isViewFromObject later receive.
        return photoView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is its own view.
        return view == object;
    }
}
