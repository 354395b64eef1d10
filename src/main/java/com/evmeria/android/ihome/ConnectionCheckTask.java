/*
 * Runnable that shows the parents center's comment dialog only when the application reports a
 * network connection. When the network type is unconnected, it does nothing.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.core.MyApplication;
import com.evmeria.android.ihomehd.parentscenter.ParentsCenterHDActivity;

public final class ConnectionCheckTask implements Runnable {
   final ParentsCenterHDActivity activity;

   @Override
   public final void run() {
      if( MyApplication.getInstance().networkType != ConnectionState.UNCONN ) {
         ParentsCenterHDActivity.showCommentDialog( activity );
         return;
      } else
         return;
   }

   public ConnectionCheckTask( ParentsCenterHDActivity activity ) {
      super();
      this.activity = activity;
   }
}
