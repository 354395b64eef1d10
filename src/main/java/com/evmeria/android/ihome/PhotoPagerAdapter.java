/*
 * Pages through the photo wall's image URLs. Each page is a new PhotoView, padded top and bottom
 * by the activity's padding, that loads its URL through the shared ImageLoader with the
 * application's default options. instantiateItem adds the view and returns it as the page key, and
 * destroyItem removes that same view again.
 */
package com.evmeria.android.ihome;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.evmeria.android.ihomehd.PhotoWallActivity;
import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.core.MyApplication;
import com.evmeria.android.photoview.PhotoView;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class PhotoPagerAdapter extends PagerAdapter {
   final PhotoWallActivity activity;
   private String[] urls;

   public PhotoPagerAdapter(PhotoWallActivity photoWallActivity, String[] urls) {
      super();
      this.activity = photoWallActivity;
      this.urls = urls;
   }

   @Override
   public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
      viewGroup.removeView((View)obj);
   }

   @Override
   public final int getCount() {
      // A null array gives zero pages, so instantiateItem is never called with an index into it.
      return this.urls == null?0:this.urls.length;
   }

   @Override
   public final Object instantiateItem(ViewGroup viewGroup, int position) {
      PhotoView photoView = new PhotoView(viewGroup.getContext());
      photoView.setPadding(0, PhotoWallActivity.getTopBottomPadding(this.activity), 0, PhotoWallActivity.getTopBottomPadding(this.activity));
      photoView.setTag(Integer.valueOf(position));
      photoView.setTag(R.id.photowall_pageid, Integer.valueOf(0));
      String url = this.urls[position];
      // An empty URL leaves the PhotoView blank but still adds it, so pages stay matched one to
      // one with array positions.
      if(!StringUtils.isEmpty(url)) {
         ImageLoader.getInstance().displayImage(url, photoView, MyApplication.getInstance().getDefaultJtOptions());
      }

      viewGroup.addView(photoView, -1, -1);
      return photoView;
   }

   @Override
   public final boolean isViewFromObject(View view, Object obj) {
      // instantiateItem returns the view itself as the key, so identity comparison is enough.
      return view == obj;
   }
}
