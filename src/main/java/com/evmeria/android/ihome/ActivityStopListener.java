package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.parentscenter.ParentsCenterHDActivity;

/**
 * Refreshes the use-gap setting shown in the add-kid fragment.
 */
public final class ActivityStopListener implements UseGapListener {
   final ParentsCenterHDActivity activity;

   @Override
   public void onUseGapChanged() {
      ParentsCenterHDActivity.getAddKidFragment( activity ).updateUseGap();
   }

   public ActivityStopListener( ParentsCenterHDActivity activity ) {
      super();
      this.activity = activity;
   }
}
