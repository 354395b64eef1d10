/*
 * When the girl radio becomes checked, this records gender "1" and shows the girl default avatar
 * unless a custom header was already chosen. It then unchecks the boy radio. Events where the box
 * becomes unchecked are ignored.
 */
package com.evmeria.android.ihome;

import android.widget.CompoundButton;

import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.SetFirstBabyInfoActivity;

public final class GirlCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final SetFirstBabyInfoActivity activity;

    public GirlCheckedChangeListener(SetFirstBabyInfoActivity setFirstBabyInfoActivity) {
        this.activity = setFirstBabyInfoActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            SetFirstBabyInfoActivity.setBabyGender(this.activity, "1");
            if (!SetFirstBabyInfoActivity.isHeaderChanged(this.activity)) {
                SetFirstBabyInfoActivity.getKidHeaderImage(this.activity).setImageResource(R.drawable.default_header_girl_middle);
            }
            // Unchecking the boy radio sends it a false event, which BoyCheckedChangeListener
            // ignores, so the two listeners do not bounce.
            SetFirstBabyInfoActivity.getBoyRadioButton(this.activity).setChecked(false);
        }
    }
}
