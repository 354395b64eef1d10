/*
 * Makes the views for a ViewSwitcher on the guide screen: each call creates a new ImageView that
 * fills its parent and centers the image at its own size, without scaling.
 */
package com.evmeria.android.ihome;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.evmeria.android.ihomehd.GuideActivity;

public final class GuideImageViewFactory implements ViewSwitcher.ViewFactory {
   final GuideActivity activity;

   public GuideImageViewFactory(GuideActivity activity) {
      this.activity = activity;
   }

   @Override
   public final View makeView() {
      ImageView imageView = new ImageView(this.activity);
      // -1 is MATCH_PARENT for both width and height.
      imageView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
      imageView.setScaleType(ImageView.ScaleType.CENTER);
      return imageView;
   }
}
