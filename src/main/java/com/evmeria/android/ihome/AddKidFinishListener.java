/*
 * When the app wall reports a reload, updates the add-kid activity's config-desk count and marks
 * the desk step done. It then refreshes the remind label and the submit button.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.parentscenter.ParentsCenterHDAddKidActivity;

public final class AddKidFinishListener implements AppWallChangeListener {
   final ParentsCenterHDAddKidActivity activity;

   @Override
   public void notifyReload() {
      activity.updateConfigDeskCount();
      ParentsCenterHDAddKidActivity.markConfigDeskDone( activity );
      ParentsCenterHDAddKidActivity.refreshRemindLabel( activity );
      ParentsCenterHDAddKidActivity.refreshSummitButton( activity );
   }

   public AddKidFinishListener( ParentsCenterHDAddKidActivity activity ) {
      super();
      this.activity = activity;
   }
}
