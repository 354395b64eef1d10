/*
 * Click handler for the add-kid activity that hides its top area whenever the attached view is
 * tapped. The clicked view itself is ignored.
 */
package com.evmeria.android.ihome;

import android.view.View;

import com.evmeria.android.ihomehd.parentscenter.ParentsCenterHDAddKidActivity;

public final class AddKidClickListener implements View.OnClickListener {
   final ParentsCenterHDAddKidActivity activity;

   @Override
   public final void onClick( View v ) {
      ParentsCenterHDAddKidActivity.hideTop( activity );
   }

   public AddKidClickListener( ParentsCenterHDAddKidActivity activity ) {
      super();
      this.activity = activity;
   }
}
