/*
 * Keeps the photo wall's page state in step with swipes. Only page selection is handled: it stores
 * the zero-based position and refreshes the counter.
 */
package com.evmeria.android.ihome;

import android.support.v4.view.ViewPager;

import com.evmeria.android.ihomehd.PhotoWallActivity;

public final class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
   final PhotoWallActivity activity;

   public PhotoPageChangeListener(PhotoWallActivity photoWallActivity) {
      this.activity = photoWallActivity;
   }

   @Override
   public final void onPageScrollStateChanged(int state) {
   }

   @Override
   public final void onPageScrolled(int i, float v, int i2) {
   }

   @Override
   public final void onPageSelected(int position) {
      PhotoWallActivity.setCurrentPosition(this.activity, position);
      // refreshCount takes a one-based number, so selecting position 2 passes 3.
      PhotoWallActivity.refreshCount(this.activity, position + 1);
   }
}
