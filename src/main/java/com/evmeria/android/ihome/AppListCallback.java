/*
 * Routes the activity's app-loading results. Launcher apps go to the object returned by getHelper,
 * and the final split into local and recommended apps is recorded as a stat event and then handed
 * to AppIconLoadTask.setData.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.SetFirstBabyInfoActivity;

import java.util.ArrayList;
import java.util.LinkedList;

public final class AppListCallback extends RecommendLoader {
    final SetFirstBabyInfoActivity activity;

    public AppListCallback(SetFirstBabyInfoActivity setFirstBabyInfoActivity) {
        this.activity = setFirstBabyInfoActivity;
    }

    @Override
    public final void onLauncherAppsLoaded(LinkedList<AppLauncherInfo> apps) {
        if (SetFirstBabyInfoActivity.getHelper(this.activity) != null) {
            SetFirstBabyInfoActivity.getHelper(this.activity).setApps(apps);
        }
    }

    @Override
    public final void onRecommendFinished(LinkedList<AppLauncherInfo> localApps, ArrayList<JsonMap> apps) {
        // The event value is the sum of both list sizes, with null counted as zero; 3 local and 4
        // recommended report 7.
        StatAgent.onEventValue(this.activity, "add_app_local_auto", (localApps == null ? 0 : localApps.size()) + (apps == null ? 0 : apps.size()));
        // If the activity has no icon task, the results are recorded in the stat but not shown.
        if (SetFirstBabyInfoActivity.getAppIconLoadTask(this.activity) != null) {
            SetFirstBabyInfoActivity.getAppIconLoadTask(this.activity).setData(localApps, apps);
        }
    }
}
