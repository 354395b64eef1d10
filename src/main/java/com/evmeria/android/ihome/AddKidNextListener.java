/*
 * On a daily-use change during kid setup, refreshes the remind fragment's daily limit, then the
 * add-kid activity's remind label and submit button.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.parentscenter.ParentsCenterHDAddKidActivity;

public final class AddKidNextListener implements UseDailyListener {
   final ParentsCenterHDAddKidActivity activity;

   @Override
   public void onUseDailyChanged() {
      activity.remindFragment.refreshDailyLimit();
      ParentsCenterHDAddKidActivity.refreshRemindLabel( activity );
      ParentsCenterHDAddKidActivity.refreshSummitButton( activity );
   }

   public AddKidNextListener( ParentsCenterHDAddKidActivity activity ) {
      super();
      this.activity = activity;
   }
}
