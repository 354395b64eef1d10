/*
 * The cancel button of the update dialog. It logs the click, and for a forced update it clears
 * this package's default-activity preferences, opens the home screen and exits the app; the dialog
 * activity finishes in either case.
 */
package com.evmeria.android.ihome;

import android.content.Intent;
import android.view.View;

import com.evmeria.android.ihomehd.UpdateApkDilaogActivity;
import com.evmeria.android.ihomehd.core.MyApplication;

public final class UpdateCancelListener implements View.OnClickListener {
    final UpdateApkDilaogActivity activity;

    public UpdateCancelListener(UpdateApkDilaogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        StatAgent.onEventLabel(this.activity, "updatedialog_click", "cancel");
        if (UpdateApkDilaogActivity.isForceUpdate(this.activity)) {
            // With its preferences cleared, this package no longer answers the HOME intent below
            // by default.
            MyApplication.getInstance().getPackageManager().clearPackagePreferredActivities(this.activity.getPackageName());
            Intent intent = new Intent("android.intent.action.MAIN", null);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory("android.intent.category.HOME");
            this.activity.startActivity(intent);
            MyApplication.getInstance().exitApp();
        }
        // Reached after exitApp too, so the dialog activity itself is always closed.
        this.activity.finish();
    }
}
