/*
 * On a use-time change during kid setup, refreshes the remind fragment's single-use limit, then
 * the add-kid activity's remind label and submit button.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.parentscenter.ParentsCenterHDAddKidActivity;

public final class AddKidSkipListener implements UseTimeListener {
   final ParentsCenterHDAddKidActivity activity;

   @Override
   public void onUseTimeChanged() {
      activity.remindFragment.refreshSingleLimit();
      ParentsCenterHDAddKidActivity.refreshRemindLabel( activity );
      ParentsCenterHDAddKidActivity.refreshSummitButton( activity );
   }

   public AddKidSkipListener( ParentsCenterHDAddKidActivity activity ) {
      super();
      this.activity = activity;
   }
}
