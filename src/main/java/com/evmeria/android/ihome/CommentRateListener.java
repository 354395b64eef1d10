/*
 * Rate answer of the comment prompt. It turns the prompt off, tries to open the app market for the
 * activity and logs the choice.
 */
package com.evmeria.android.ihome;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.evmeria.android.ihomehd.parentscenter.ParentsCenterHDActivity;

public final class CommentRateListener implements DialogInterface.OnClickListener {
   final SharedPreferences.Editor editor;

   final ParentsCenterHDActivity activity;

   @Override
   public final void onClick( DialogInterface dialog, int which ) {
      editor.putBoolean( "isShowCommentFlag", false ).commit();
      // A failure to open the market is only printed, so the flag stays off and the event is still
      // logged.
      try {
         HomeUtils.openAppMarket( activity );
      } catch ( Exception e ) {
         e.printStackTrace();
      }
      StatAgent.onEventLabel( activity, "alert_commentapp", "comment" );
   }

   public CommentRateListener( ParentsCenterHDActivity activity,
            SharedPreferences.Editor editor ) {
      super();
      this.activity = activity;
      this.editor = editor;
   }
}
