/*
 * When the no-app icon is tapped, this opens ConfigAppWallActivity for the current kid, then
 * finishes the setup activity.
 */
package com.evmeria.android.ihome;

import android.content.Intent;
import android.view.View;

import com.evmeria.android.ihomehd.ConfigAppWallActivity;
import com.evmeria.android.ihomehd.SetFirstBabyInfoActivity;
import com.evmeria.android.ihomehd.core.MyApplication;

final class ConfigJumpListener implements View.OnClickListener {
    final AppIconLoadTask task;

    ConfigJumpListener(AppIconLoadTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(View v) {
        // Clears the shared static launch flag before leaving this screen.
        StartupFlags.launchFlag = false;
        // The application keeps the kid id as a string, while the intent extra below keeps
        // whatever type getKidId returns.
        MyApplication.getInstance().userId = "" + SetFirstBabyInfoActivity.getKidId(this.task.activity);
        Intent intent = new Intent(this.task.activity, ConfigAppWallActivity.class);
        intent.putExtra("kidId", SetFirstBabyInfoActivity.getKidId(this.task.activity));
        // Tells the config screen to go on to the kid desk.
        intent.putExtra("is_goto_kiddesk", true);
        this.task.activity.startActivity(intent);
        this.task.activity.finish();
    }
}
