/*
 * Gets the dialog's chosen index, and when the app behind info is this one, first clears this
 * package's preferred defaults, shows a toast and records an event. Either way it then launches
 * the entry at that index in items through AppWallActivity.
 */
package com.evmeria.android.ihome;

import android.content.DialogInterface;

import com.evmeria.android.ihomehd.AppWallActivity;
import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.core.MyApplication;

import java.util.ArrayList;

/**
 * Handles a pick in the launcher choice dialog. The which index must be a valid position in items,
 * which is the same list shown by the dialog.
 */
public final class AppWallLauncherChoiceListener implements DialogInterface.OnClickListener {

    final AppWallActivity activity;
    final AppLauncherInfo info;
    final ArrayList items;

    public AppWallLauncherChoiceListener(AppWallActivity activity, AppLauncherInfo info, ArrayList items) {
        this.activity = activity;
        this.info = info;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        // 清除本应用的默认启动设置
        if (AppUtils.isOwnApp(info)) {
            // Runs only when info is this app. It drops this package's preferred-activity defaults
            // before launching the picked app, then tells the user and records the unlock event.
            MyApplication.getInstance().getPackageManager().clearPackagePreferredActivities(activity.getPackageName());

            // The toast text is the string resource AccountActivity_cancel_lock_toast.
            String label = activity.getResources().getString(
                    R.string.AccountActivity_cancel_lock_toast);
            MyApplication.showToast(label);

            StatAgent.onEventLabel(MyApplication.getInstance(), "result_defhome_cfg", "unlock_auto");
        }

        // The app is launched whether or not the defaults were cleared above.
        AppLauncherInfo appLauncherInfo = (AppLauncherInfo) items.get(which);
        // The launch happens even if the block above ran.
        AppWallActivity.launchAppFromActivity(activity, appLauncherInfo);
    }

}
