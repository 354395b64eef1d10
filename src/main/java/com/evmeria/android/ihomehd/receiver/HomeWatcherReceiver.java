/*
 * Reacts to the system broadcast that closes system dialogs by reading its "reason" extra: on the
 * home key it launches the home screen again, and on the recent-apps or assist reason it hands
 * this receiver and the context to a task run on the main thread 200 ms later.
 */
package com.evmeria.android.ihomehd.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.evmeria.android.ihome.HomeWatcherRecentAppsTask;

/**
 * 监听Home键
 */
public class HomeWatcherReceiver extends BroadcastReceiver {
    public static boolean enabled = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.e("HomeReceiver", "onReceive: action: " + action);
        if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            // android.intent.action.CLOSE_SYSTEM_DIALOGS
            String reason = intent.getStringExtra("reason");
            Log.e("HomeReceiver", "onReceive: reason: " + reason);
            // The literal is compared first, so a broadcast without a reason extra (null) matches
            // neither branch and does nothing.
            if ("homekey".equals(reason)) {
                // 按下Home键
                Log.e("HomeReceiver", "homekey");
                Log.e("HomeReceiver", "重新进入桌面");
                Intent toMain = new Intent(Intent.ACTION_MAIN);
                // A receiver's context is not an Activity, so NEW_TASK is needed for startActivity
                // to be allowed from it.
                toMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                toMain.addCategory(Intent.CATEGORY_HOME);
                context.startActivity(toMain);
            } else if ("recentapps".equals(reason) || "assist".equals(reason)) {
                Log.e("HomeReceiver", "recentapps");
                Handler handler = new Handler(Looper.getMainLooper());
                Runnable runnable = new HomeWatcherRecentAppsTask(this, context);
                // The 200 ms delay lets the system finish the dialog-closing action before the
                // task runs.
                handler.postDelayed(runnable, 200);
            }
        }
    }
}
