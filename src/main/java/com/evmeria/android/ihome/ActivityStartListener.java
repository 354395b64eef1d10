package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.parentscenter.ParentsCenterHDActivity;

/**
 * Refreshes the daily-use limit shown in the add-kid fragment.
 */
public final class ActivityStartListener implements UseDailyListener {
   final ParentsCenterHDActivity activity;

   @Override
   public void onUseDailyChanged() {
      ParentsCenterHDActivity.getAddKidFragment( activity ).updateUseDaily();
   }

   public ActivityStartListener( ParentsCenterHDActivity activity ) {
      super();
      this.activity = activity;
   }
}
