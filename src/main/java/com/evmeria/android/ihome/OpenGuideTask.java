/*
 * Starts GuideActivity from the LogoActivity when run. The logo screen is not finished here; the
 * guide later moves on to AccountActivity itself.
 */
package com.evmeria.android.ihome;

import android.content.Intent;

import com.evmeria.android.ihomehd.GuideActivity;
import com.evmeria.android.ihomehd.LogoActivity;

public final class OpenGuideTask implements Runnable {
   final LogoActivity activity;

   public OpenGuideTask(LogoActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      Intent intent = new Intent(this.activity, GuideActivity.class);
      this.activity.startActivity(intent);
   }
}
