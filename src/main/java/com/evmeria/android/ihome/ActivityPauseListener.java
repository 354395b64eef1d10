package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.parentscenter.ParentsCenterHDActivity;

/**
 * Refreshes the single-session time limit shown in the add-kid fragment.
 */
public final class ActivityPauseListener implements UseTimeListener {
   final ParentsCenterHDActivity activity;

   @Override
   public void onUseTimeChanged() {
      ParentsCenterHDActivity.getAddKidFragment( activity ).updateUseTime();
   }

   public ActivityPauseListener( ParentsCenterHDActivity activity ) {
      super();
      this.activity = activity;
   }
}
