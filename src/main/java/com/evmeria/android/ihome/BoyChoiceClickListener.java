/*
 * A click on the boy choice gives the same result as checking the boy radio. It clears the girl
 * radio, records gender "0", restores the boy default avatar unless a custom header was set, and
 * checks the boy radio.
 */
package com.evmeria.android.ihome;

import android.view.View;

import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.SetFirstBabyInfoActivity;

public final class BoyChoiceClickListener implements View.OnClickListener {
    final SetFirstBabyInfoActivity activity;

    public BoyChoiceClickListener(SetFirstBabyInfoActivity setFirstBabyInfoActivity) {
        this.activity = setFirstBabyInfoActivity;
    }

    @Override
    public final void onClick(View v) {
        SetFirstBabyInfoActivity.getGirlRadioButton(this.activity).setChecked(false);
        SetFirstBabyInfoActivity.setBabyGender(this.activity, "0");
        if (!SetFirstBabyInfoActivity.isHeaderChanged(this.activity)) {
            SetFirstBabyInfoActivity.getKidHeaderImage(this.activity).setImageResource(R.drawable.default_header_middle);
        }
        // Checking a radio that is already checked fires no change event, so a repeated click only
        // repeats the steps above.
        SetFirstBabyInfoActivity.getBoyRadioButton(this.activity).setChecked(true);
    }
}
