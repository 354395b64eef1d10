/*
 * Forwards kid-info events to the parents center activity. An updated kid hides the top area and
 * reloads the add-kid fragment, while added and error events do nothing here.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.parentscenter.ParentsCenterHDActivity;

public final class ActivityActionListener implements KidInfoListener {
   final ParentsCenterHDActivity activity;

   @Override
   public void onKidUpdated( String kidId ) {
      ParentsCenterHDActivity.hideTop( activity );
      ParentsCenterHDActivity.getAddKidFragment( activity ).reload();
   }

   @Override
   public void onKidAdded( String kidId ) {
   }

   @Override
   public void onKidError( String message ) {
   }

   public ActivityActionListener( ParentsCenterHDActivity activity ) {
      super();
      this.activity = activity;
   }
}
