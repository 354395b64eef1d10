/*
 * Feedback answer of the comment prompt. It turns the prompt off for good, opens the more screen
 * with the value 1 and logs the choice under the comment-prompt event.
 */
package com.evmeria.android.ihome;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.evmeria.android.ihomehd.parentscenter.PC_HD_MoreActivity;
import com.evmeria.android.ihomehd.parentscenter.ParentsCenterHDActivity;

public final class CommentFeedbackListener implements DialogInterface.OnClickListener {
   final SharedPreferences.Editor editor;

   final ParentsCenterHDActivity activity;

   @Override
   public final void onClick( DialogInterface dialog, int which ) {
      // commit() writes the flag synchronously, before the next screen is launched.
      editor.putBoolean( "isShowCommentFlag", false ).commit();
      PC_HD_MoreActivity.launch( activity, 1 );
      StatAgent.onEventLabel( activity, "alert_commentapp", "feedback" );
   }

   public CommentFeedbackListener( ParentsCenterHDActivity activity,
            SharedPreferences.Editor editor ) {
      super();
      this.activity = activity;
      this.editor = editor;
   }
}
