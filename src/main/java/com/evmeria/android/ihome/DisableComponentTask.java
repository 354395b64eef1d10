/*
 * Resets the wall activity's enabled state to whatever its manifest declares, then finishes the
 * activity.
 */
package com.evmeria.android.ihome;

import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.evmeria.android.ihomehd.AppWallActivity;

public final class DisableComponentTask implements Runnable {

    final AppWallActivity activity;

    public DisableComponentTask(AppWallActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void run() {

        ComponentName component = new ComponentName("com.evmeria.android.ihomehd", "com.evmeria.android.ihomehd.AppWallActivity");
        PackageManager p = activity.getPackageManager();
        // Flag 1 is PackageManager.DONT_KILL_APP, so the process keeps running;
        // COMPONENT_ENABLED_STATE_DEFAULT drops any runtime enable or disable override.
        p.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, 1);

        activity.finish();
    }

}
