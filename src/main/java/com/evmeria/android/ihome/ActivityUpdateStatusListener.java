package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.core.MyApplication;
import com.evmeria.android.ihomehd.parentscenter.ParentsCenterHDActivity;

public final class ActivityUpdateStatusListener implements UpdateStatusListener {
   final ParentsCenterHDActivity activity;

   @Override
   public void onUpToDate() {
      // The message text is read from the activity's resources, so it follows the device locale.
      MyApplication.showToast( activity.getResources().getString(
               R.string.AboutUsActivity_islastest ) );
      ParentsCenterHDActivity.resetRightPanel();
   }

   @Override
   public void onUpdateNeeded() {
      ParentsCenterHDActivity.showUpdateDialog( activity );
      ParentsCenterHDActivity.resetLeftPanel();
   }

   public ActivityUpdateStatusListener( ParentsCenterHDActivity activity ) {
      super();
      this.activity = activity;
   }
}
