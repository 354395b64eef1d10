/*
 * Routes the three limit taps from the kid reminder view to the add-kid activity, which opens the
 * matching single-use, gap or daily editor. The tapped item's string is passed on unchanged.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.parentscenter.ParentsCenterHDAddKidActivity;

public final class AddKidEventListener implements KidRemindListener {
   final ParentsCenterHDAddKidActivity activity;

   @Override
   public void onSingleLimitClick( String s ) {
      ParentsCenterHDAddKidActivity.showUseTime( activity, s );
   }

   @Override
   public void onGapLimitClick( String s ) {
      ParentsCenterHDAddKidActivity.showUseGap( activity, s );
   }

   @Override
   public void onDailyLimitClick( String s ) {
      ParentsCenterHDAddKidActivity.showUseDaily( activity, s );
   }

   public AddKidEventListener( ParentsCenterHDAddKidActivity activity ) {
      super();
      this.activity = activity;
   }
}
