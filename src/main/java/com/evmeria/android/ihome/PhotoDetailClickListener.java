/*
 * Click handler on the photo wall that logs a show_detail event labeled picwall and then opens the
 * detail view. It does nothing while the activity has no app id.
 */
package com.evmeria.android.ihome;

import android.view.View;

import com.evmeria.android.ihomehd.PhotoWallActivity;

public final class PhotoDetailClickListener implements View.OnClickListener {
   final PhotoWallActivity activity;

   public PhotoDetailClickListener(PhotoWallActivity photoWallActivity) {
      this.activity = photoWallActivity;
   }

   @Override
   public final void onClick(View view) {
      if(PhotoWallActivity.getAppId(this.activity) != null) {
         StatAgent.onEventLabel(this.activity, "show_detail", "picwall");
         PhotoWallActivity.openDetail(this.activity);
      }
   }
}
