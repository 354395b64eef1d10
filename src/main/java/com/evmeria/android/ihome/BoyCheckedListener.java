/*
 * When the boy radio is checked, records gender "0" and shows the matching default header unless a
 * custom one is set. It then unchecks the girl radio.
 */
package com.evmeria.android.ihome;

import android.widget.CompoundButton;

final class BoyCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final SetBabyInfoFragment fragment;

    BoyCheckedListener(SetBabyInfoFragment setBabyInfoFragment) {
        fragment = setBabyInfoFragment;
    }

    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Uncheck events do nothing, including the one GirlCheckedListener triggers when it
        // unchecks this radio.
        if (isChecked) {
        	fragment.gender = "0";
            if (!fragment.hasCustomHeader) {
                fragment.headerImage.setImageResource(com.evmeria.android.ihomehd.R.drawable.default_header_middle);
            }
            fragment.girlRadio.setChecked(false);
        }
    }
}
