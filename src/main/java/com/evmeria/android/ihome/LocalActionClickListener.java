/*
 * Forwards a dialog button click to HomeUtils.dispatchLocalAction with the stored parameter map,
 * then dismisses the dialog. The context must be an Activity, or the cast throws
 * ClassCastException.
 */
package com.evmeria.android.ihome;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import java.util.HashMap;

public final class LocalActionClickListener implements DialogInterface.OnClickListener {

    final Context context;
    final HashMap params;

    public LocalActionClickListener(Context context, HashMap params) {
        this.context = context;
        this.params = params;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        HomeUtils.dispatchLocalAction((Activity) context, params);
        dialog.dismiss();
    }
}
