/*
 * When the girl radio is checked, records gender "1" and shows the matching default header unless
 * a custom one is set. It then unchecks the boy radio.
 */
package com.evmeria.android.ihome;

import android.widget.CompoundButton;

final class GirlCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final SetBabyInfoFragment fragment;

    GirlCheckedListener(SetBabyInfoFragment setBabyInfoFragment) {
        fragment = setBabyInfoFragment;
    }

    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Uncheck events do nothing, including the one BoyCheckedListener triggers when it
        // unchecks this radio.
        if (isChecked) {
        	fragment.gender = "1";
            if (!fragment.hasCustomHeader) {
                fragment.headerImage.setImageResource(com.evmeria.android.ihomehd.R.drawable.default_header_girl_middle);
            }
            fragment.boyRadio.setChecked(false);
        }
    }
}
