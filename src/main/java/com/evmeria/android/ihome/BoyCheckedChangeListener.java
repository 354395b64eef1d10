/*
 * When the boy radio becomes checked, this records gender "0" and resets the avatar to the boy
 * default unless a custom header was already chosen. It then unchecks the girl radio so only one
 * stays on. Events where the box becomes unchecked are ignored.
 */
package com.evmeria.android.ihome;

import android.widget.CompoundButton;

import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.SetFirstBabyInfoActivity;

public final class BoyCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final SetFirstBabyInfoActivity activity;

    public BoyCheckedChangeListener(SetFirstBabyInfoActivity setFirstBabyInfoActivity) {
        this.activity = setFirstBabyInfoActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            SetFirstBabyInfoActivity.setBabyGender(this.activity, "0");
            if (!SetFirstBabyInfoActivity.isHeaderChanged(this.activity)) {
                SetFirstBabyInfoActivity.getKidHeaderImage(this.activity).setImageResource(R.drawable.default_header_middle);
            }
            // Unchecking the girl radio sends it a false event, which GirlCheckedChangeListener
            // ignores, so the two listeners do not bounce.
            SetFirstBabyInfoActivity.getGirlRadioButton(this.activity).setChecked(false);
        }
    }
}
