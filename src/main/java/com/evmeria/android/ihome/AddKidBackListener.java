/*
 * On a use-gap change during kid setup, refreshes the remind fragment's gap limit, then the
 * add-kid activity's remind label and submit button.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.parentscenter.ParentsCenterHDAddKidActivity;

public final class AddKidBackListener implements UseGapListener {
   final ParentsCenterHDAddKidActivity activity;

   @Override
   public void onUseGapChanged() {
      activity.remindFragment.refreshGapLimit();
      ParentsCenterHDAddKidActivity.refreshRemindLabel( activity );
      ParentsCenterHDAddKidActivity.refreshSummitButton( activity );
   }

   public AddKidBackListener( ParentsCenterHDAddKidActivity activity ) {
      super();
      this.activity = activity;
   }
}
