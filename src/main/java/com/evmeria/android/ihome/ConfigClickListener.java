/*
 * Click handler that calls ConfigAppWallActivity.finishAndReturn on the stored activity, whichever
 * view was clicked.
 */
package com.evmeria.android.ihome;

import android.view.View;

import com.evmeria.android.ihomehd.ConfigAppWallActivity;

public final class ConfigClickListener implements View.OnClickListener {
    final ConfigAppWallActivity activity;
    public ConfigClickListener(ConfigAppWallActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ConfigAppWallActivity.finishAndReturn(activity);
    }
}
