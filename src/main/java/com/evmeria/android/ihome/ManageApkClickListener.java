/*
 * Opens the APK manager screen when the download badge area is tapped. If AppConfig.isTestMode is
 * set, it clears the flag and finishes the current activity, so that path runs once. It then
 * applies the slide transition.
 */
package com.evmeria.android.ihome;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.appstore.ManageApkHDActivity;

final class ManageApkClickListener implements View.OnClickListener {

    final Activity activity;

    ManageApkClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity, ManageApkHDActivity.class));
        if (AppConfig.isTestMode) {
            AppConfig.isTestMode = false;
            activity.finish();
        }
        // The transition follows startActivity and finish so it applies to this switch.
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
    }
}
