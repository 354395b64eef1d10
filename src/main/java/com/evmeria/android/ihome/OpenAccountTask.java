/*
 * Starts AccountActivity from the LogoActivity when run. It does not finish the logo screen, so
 * that screen stays in the back stack unless it is closed separately.
 */
package com.evmeria.android.ihome;

import android.content.Intent;

import com.evmeria.android.ihomehd.AccountActivity;
import com.evmeria.android.ihomehd.LogoActivity;

public final class OpenAccountTask implements Runnable {
   final LogoActivity activity;

   public OpenAccountTask(LogoActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
	  Intent intent = new Intent(this.activity, AccountActivity.class);
      this.activity.startActivity(intent);
   }
}
