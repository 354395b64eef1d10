package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.parentscenter.ParentsCenterHDAddKidActivity;

/**
 * After the app wall changes, the apps reload before the desk apps are updated and the
 * configuration is saved.
 */
public final class AddKidFinishListener implements AppWallChangeListener {
   final ParentsCenterHDAddKidActivity activity;

   @Override
   public void notifyReload() {
      activity.reloadApps();
      ParentsCenterHDAddKidActivity.updateDeskApps( activity );
      ParentsCenterHDAddKidActivity.saveKidConfig( activity );
      ParentsCenterHDAddKidActivity.refreshState( activity );
   }

   public AddKidFinishListener( ParentsCenterHDAddKidActivity activity ) {
      super();
      this.activity = activity;
   }
}
