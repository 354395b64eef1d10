/*
 * Finishes the LogoActivity it was built with whenever it is run, so the close can be scheduled as
 * a Runnable.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.LogoActivity;

public final class FinishLogoTask implements Runnable {
   final LogoActivity activity;

   public FinishLogoTask(LogoActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      this.activity.finish();
   }
}
