/*
 * Works as a DatePickerDialog with the same constructor arguments, except that onStop does
 * nothing, so whatever the superclass does when the dialog stops never runs.
 */
package com.evmeria.android.ihome;

import android.app.DatePickerDialog;
import android.content.Context;

public final class SafeDatePickerDialog extends DatePickerDialog {

    public SafeDatePickerDialog(Context context, DatePickerDialog.OnDateSetListener callBack, int year, int monthOfYear,
                                int dayOfMonth) {
        super(context, callBack, year, monthOfYear, dayOfMonth);
    }

    @Override
    protected final void onStop() {
        // Deliberately skips super.onStop().
    }
}
