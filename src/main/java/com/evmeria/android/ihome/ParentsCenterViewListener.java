/*
 * Routes kid-config view events to the parents center activity. A header tap shows the baby's
 * info, and each limit tap opens its daily, gap or single-use editor with the same string.
 * Removing a kid returns the left side to its default view.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.parentscenter.ParentsCenterHDActivity;

public final class ParentsCenterViewListener implements KidConfigListener {
   final ParentsCenterHDActivity activity;

   @Override
   public void onHeaderClick( String s ) {
      ParentsCenterHDActivity.showBabyInfo( activity, s );
   }

   @Override
   public void onDailyLimitClick( String s ) {
      ParentsCenterHDActivity.showUseDaily( activity, s );
   }

   @Override
   public void onUseGapClick( String s ) {
      ParentsCenterHDActivity.showUseGap( activity, s );
   }

   @Override
   public void onSingleLimitClick( String s ) {
      ParentsCenterHDActivity.showUseTime( activity, s );
   }

   @Override
   public void onKidRemoved() {
      ParentsCenterHDActivity.showDefaultLeft( activity );
   }

   public ParentsCenterViewListener( ParentsCenterHDActivity activity ) {
      super();
      this.activity = activity;
   }
}
