/*
 * Records the cancel choice and closes the dialog it was built with.
 */
package com.evmeria.android.ihome;

import android.app.Dialog;
import android.view.View;

import com.evmeria.android.ihomehd.parentscenter.ParentsCenterHDActivity;

/**
 * Cancel button of the update dialog. It records the choice for statistics and closes the dialog
 * without any other action.
 */
public final class ParentsCenterUpdateCancelListener implements View.OnClickListener {
   final Dialog dialog;

   final ParentsCenterHDActivity activity;

   @Override
   public final void onClick( View v ) {
      // The label "cancel" pairs with "update", which the confirm listener records under the same
      // event id.
      StatAgent.onEventLabel( activity, "updatedialog_click", "cancel" );
      dialog.dismiss();
   }

   public ParentsCenterUpdateCancelListener( ParentsCenterHDActivity activity,
            Dialog dialog ) {
      super();
      this.activity = activity;
      this.dialog = dialog;
   }
}
