/*
 * Checks a picked birth date against an allowed age span and either stores it on the activity or
 * shows an out-of-range toast.
 */
package com.evmeria.android.ihome;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.SetFirstBabyInfoActivity;
import com.evmeria.android.ihomehd.core.MyApplication;

import java.util.Calendar;

public final class BirthDateSetListener implements DatePickerDialog.OnDateSetListener {
    final SetFirstBabyInfoActivity activity;

    public BirthDateSetListener(SetFirstBabyInfoActivity setFirstBabyInfoActivity) {
        this.activity = setFirstBabyInfoActivity;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // age in months; accepted range is from 12 months ahead up to 192 months old
        int tmpmonth = ((calendar.get(1) - year) * 12) + calendar.get(2) - monthOfYear;
        if (tmpmonth <= 192 && tmpmonth >= -12) {
            // The stored month is one-based, hence the + 1; the birthday button is passed along so
            // it can show the new value.
            SetFirstBabyInfoActivity.setBirthdayOf(this.activity, year, monthOfYear + 1, dayOfMonth, SetFirstBabyInfoActivity.getBirthdayButton(this.activity));
        } else {
            MyApplication.showToast(MyApplication.getResString(R.string.common_outofyear));
        }
    }
}
