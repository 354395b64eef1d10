/*
 * Handler that moves update-check results onto the thread that created it. The post methods queue
 * message 1 or 2, and handleMessage forwards each one to the wrapped listener, which may be null.
 */
package com.evmeria.android.ihome;

import android.os.Handler;
import android.os.Message;

public final class UpdateStatusHandler extends Handler implements UpdateStatusListener {
   private UpdateStatusListener listener;

   @Override
   public final void handleMessage( Message message ) {
      super.handleMessage( message );
      // 1 means an update is needed and 2 means up to date; any other code is ignored.
      switch( message.what ) {
         case 1:
            onUpdateNeeded();
            break;
         case 2:
            onUpToDate();
            break;
      }
   }

   @Override
   public final void onUpToDate() {
      if( listener != null )
         listener.onUpToDate();
   }

   @Override
   public final void onUpdateNeeded() {
      if( listener != null )
         listener.onUpdateNeeded();
   }

   public final void postUpToDate() {
      sendMessage( obtainMessage(2) );
   }

   public final void postUpdateNeeded() {
      sendMessage( obtainMessage(1) );
   }

   public UpdateStatusHandler( UpdateStatusListener listener ) {
      super();
      this.listener = listener;
   }
}
