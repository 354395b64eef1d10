/*
 * A click on the girl choice gives the same result as checking the girl radio. It clears the boy
 * radio, records gender "1", restores the girl default avatar unless a custom header was set, and
 * checks the girl radio.
 */
package com.evmeria.android.ihome;

import android.view.View;

import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.SetFirstBabyInfoActivity;

public final class GirlChoiceClickListener implements View.OnClickListener {
    final SetFirstBabyInfoActivity activity;

    public GirlChoiceClickListener(SetFirstBabyInfoActivity setFirstBabyInfoActivity) {
        this.activity = setFirstBabyInfoActivity;
    }

    @Override
    public final void onClick(View v) {
        SetFirstBabyInfoActivity.getBoyRadioButton(this.activity).setChecked(false);
        SetFirstBabyInfoActivity.setBabyGender(this.activity, "1");
        if (!SetFirstBabyInfoActivity.isHeaderChanged(this.activity)) {
            SetFirstBabyInfoActivity.getKidHeaderImage(this.activity).setImageResource(R.drawable.default_header_girl_middle);
        }
        // If the girl radio is already checked, this fires no change event, so a repeated click
        // only repeats the steps above.
        SetFirstBabyInfoActivity.getGirlRadioButton(this.activity).setChecked(true);
    }
}
