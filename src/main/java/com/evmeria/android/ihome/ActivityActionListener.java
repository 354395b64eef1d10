package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.parentscenter.ParentsCenterHDActivity;

/**
 * After a save, the top overlay is hidden and the add-kid fragment reloads to show the stored
 * data.
 */
public final class ActivityActionListener implements SaveListener {
   final ParentsCenterHDActivity activity;

   @Override
   public void onSaved() {
      ParentsCenterHDActivity.hideTop( activity );
      ParentsCenterHDActivity.getAddKidFragment( activity ).reload();
   }

   public ActivityActionListener( ParentsCenterHDActivity activity ) {
      super();
      this.activity = activity;
   }
}
