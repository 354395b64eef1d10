package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.parentscenter.ParentsCenterHDActivity;

public final class ActivityQuestionStyleListener implements QuestionStyleListener {
   final ParentsCenterHDActivity activity;

   @Override
   public void onQuestionStyleChanged() {
      // The left fragment may not exist yet, so the reload is skipped while the getter returns
      // null.
      if( ParentsCenterHDActivity.getLeftFragment( activity ) != null )
         ParentsCenterHDActivity.getLeftFragment( activity ).reload();
   }

   public ActivityQuestionStyleListener( ParentsCenterHDActivity activity ) {
      super();
      this.activity = activity;
   }
}
