/*
 * Handles the birthday picker result for SetBabyInfoFragment. Dates too far from today are refused
 * with a toast, and any other date is stored through setDate.
 */
package com.evmeria.android.ihome;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evmeria.android.ihomehd.core.MyApplication;

import java.util.Calendar;

final class BirthdayDateListener implements DatePickerDialog.OnDateSetListener {

    final SetBabyInfoFragment fragment;

    BirthdayDateListener(SetBabyInfoFragment setBabyInfoFragment) {
        fragment = setBabyInfoFragment;
    }

    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar theCalendar = Calendar.getInstance();
        // Fields 1 and 2 are YEAR and the 0-based MONTH, like monthOfYear, and days are ignored.
        // For example, 16 years back gives 192 and passes, while 17 years back (204) and 13 months
        // ahead (-13) are refused.
        int months = ((theCalendar.get(1) - year) * 12) + (theCalendar.get(2) - monthOfYear);
        if (months > 192 || months < -12) {
            MyApplication.showToast(MyApplication.getResString(com.evmeria.android.ihomehd.R.string.common_outofyear));
            return;
        }
        this.fragment.setDate(year, monthOfYear + 1, dayOfMonth, this.fragment.birthdayButton);
    }
}
