/*
 * On click, calls saveAndFinish when isGotoKiddesk reports true and finishAndReturn otherwise. The
 * clicked view is not inspected.
 */
package com.evmeria.android.ihome;

import android.view.View;

import com.evmeria.android.ihomehd.ConfigAppWallActivity;

public final class ToggleClickListener implements View.OnClickListener {
    final ConfigAppWallActivity activity;
    public ToggleClickListener(ConfigAppWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (ConfigAppWallActivity.isGotoKiddesk(activity))
            ConfigAppWallActivity.saveAndFinish(activity);
        else
            ConfigAppWallActivity.finishAndReturn(activity);
    }
}
