/*
 * Posted on the activity's handler by CusAppLoader when the page has no stored apps: it shows the
 * no-app toast, hides the loading indicator and closes the activity.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.DelAppFromWallActivity;
import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.core.MyApplication;

final class NoAppFinisher implements Runnable {
   final CusAppLoader loader;

   NoAppFinisher(CusAppLoader loader) {
      this.loader = loader;
   }

   @Override
   public final void run() {
	   MyApplication.showToast(this.loader.activity.getResources().getString(R.string.DelAppFromWallActivity_noapp));
      DelAppFromWallActivity.dismissLoadingQuietly();
      this.loader.activity.finish();
   }
}
