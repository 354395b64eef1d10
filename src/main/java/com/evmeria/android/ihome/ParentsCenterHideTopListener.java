/*
 * Click listener that calls the activity's static hideTop with the activity it was built with. It
 * keeps no other state and ignores the clicked view.
 */
package com.evmeria.android.ihome;

import android.view.View;

import com.evmeria.android.ihomehd.parentscenter.ParentsCenterHDActivity;

/**
 * Closes the top overlay of the parents center on click.
 */
public final class ParentsCenterHideTopListener implements View.OnClickListener {
   final ParentsCenterHDActivity activity;

   @Override
   public final void onClick( View v ) {
      ParentsCenterHDActivity.hideTop( activity );
   }

   public ParentsCenterHideTopListener( ParentsCenterHDActivity activity ) {
      super();
      this.activity = activity;
   }
}
