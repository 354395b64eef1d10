/*
 * Handles the left panel's callbacks in the parents center. Selecting a baby opens the add-kid
 * view for it, and selecting home lock or question style opens that screen. Having no babies
 * finishes the activity.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.parentscenter.ParentsCenterHDActivity;

import java.util.ArrayList;

public final class ParentsCenterDataListener implements LeftPanelCallback {
   final ParentsCenterHDActivity activity;

   @Override
   public void onBabySelected( JsonMap baby ) {
      ParentsCenterHDActivity.showAddKid( activity, baby );
   }

   @Override
   public void onHomeLockSelected() {
      ParentsCenterHDActivity.showGuideLockHome( activity );
   }

   @Override
   public void onBabiesLoaded( ArrayList<JsonMap> list ) {
      // 8 is View.GONE and 0 is View.VISIBLE. With two or more babies the add-kid entry is hidden,
      // while a null, empty or one-item list shows it.
      if( list != null && list.size() >= 2 ) {
         ParentsCenterHDActivity.getAddKidView( activity ).setVisibility( 8 );
         return;
      } else {
         ParentsCenterHDActivity.getAddKidView( activity ).setVisibility( 0 );
         return;
      }
   }

   @Override
   public void onNoBabies() {
      ParentsCenterHDActivity.finishWith( activity );
   }

   @Override
   public void onQuestionStyleSelected() {
      ParentsCenterHDActivity.showQuestionStyle( activity );
   }

   public ParentsCenterDataListener( ParentsCenterHDActivity activity ) {
      super();
      this.activity = activity;
   }
}
