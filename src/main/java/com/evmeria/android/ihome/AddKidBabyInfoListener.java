/*
 * Reacts to kid-info results while a kid is being added or edited. An update and an add both store
 * the returned kid id on the activity and refresh the submit button. An add also refreshes the
 * shown info, moves on to the desk-configuration step, marks that step's icon and records the step
 * as done. Errors are only logged.
 */
package com.evmeria.android.ihome;

import android.util.Log;
import android.widget.ImageView;

import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.parentscenter.ParentsCenterHDAddKidActivity;

public final class AddKidBabyInfoListener implements KidInfoListener {
   final ParentsCenterHDAddKidActivity activity;

   @Override
   public void onKidUpdated( String s ) {
      // Logged at error level with the id appended to a fixed prefix, so an id of 42 is logged as
      // "kidId:42".
      Log.e( "modifyBabyInfo", (new StringBuilder( "kidId:" )).append( s )
               .toString() );
      ParentsCenterHDAddKidActivity.setKidId( activity, s );
      ParentsCenterHDAddKidActivity.refreshSummitButton( activity );
   }

   @Override
   public void onKidAdded( String s ) {
      Log.e( "changeToSetBabyDesk", (new StringBuilder( "kidId:" )).append( s )
               .toString() );
      ParentsCenterHDAddKidActivity.refreshInfo( activity, s );
      ParentsCenterHDAddKidActivity.setKidId( activity, s );
      ParentsCenterHDAddKidActivity.showConfigDesk( activity );
      ((ImageView) activity.findViewById( R.id.addkid_configdesk_iv2 )).setImageResource( R.drawable.number_well );
      ParentsCenterHDAddKidActivity.refreshSummitButton( activity );
      ParentsCenterHDAddKidActivity.markConfigDeskDone( activity );
   }

   @Override
   public void onKidError( String s ) {
      Log.e( "errorSetBabyInfo", (new StringBuilder( "errorMsg:" )).append( s )
               .toString() );
   }

   public AddKidBabyInfoListener( ParentsCenterHDAddKidActivity activity ) {
      super();
      this.activity = activity;
   }
}
