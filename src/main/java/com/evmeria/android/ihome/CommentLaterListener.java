package com.evmeria.android.ihome;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.evmeria.android.ihomehd.parentscenter.ParentsCenterHDActivity;

/**
 * The "later" answer of the comment prompt. On the last showing (use count 7) the prompt is
 * switched off for good, and the earlier one leaves it enabled.
 */
public final class CommentLaterListener implements DialogInterface.OnClickListener {
   final int showCount;

   final SharedPreferences.Editor editor;

   final ParentsCenterHDActivity activity;

   @Override
   public final void onClick( DialogInterface dialog, int which ) {
      if( showCount == 7 )
         editor.putBoolean( "isShowCommentFlag", false ).commit();
      StatAgent.onEventLabel( activity, "alert_commentapp", "later" );
   }

   public CommentLaterListener( ParentsCenterHDActivity activity,
            int showCount, SharedPreferences.Editor editor ) {
      super();
      this.activity = activity;
      this.showCount = showCount;
      this.editor = editor;
   }
}
