/*
 * Receives RecommendLoader results for SetBabyInfoFragment. A finished launcher app load sends an
 * app wall reload and closes the loading dialog. Finished recommendations are reported as one
 * statistic.
 */
package com.evmeria.android.ihome;

import android.support.v4.app.FragmentActivity;

import com.evmeria.android.ihomehd.BaseActivity;

import java.util.ArrayList;
import java.util.LinkedList;

final class KidInfoSyncCallback extends RecommendLoader {
    final SetBabyInfoFragment fragment;

    KidInfoSyncCallback(SetBabyInfoFragment setBabyInfoFragment) {
        fragment = setBabyInfoFragment;
    }

    @Override
    public final void onLauncherAppsLoaded(LinkedList<AppLauncherInfo> localApps) {
        EventType.sendAppWallReload();
        BaseActivity.dismissLoading();
    }

    @Override
    public final void onRecommendFinished(LinkedList<AppLauncherInfo> localApps, ArrayList<JsonMap> networkApps) {
        // Null lists count as zero, so 3 local apps with null network apps report 3 under
        // "add_app_local_auto".
        int localCount = 0;
        int networkCount = 0;
        FragmentActivity activity = fragment.getActivity();
        if (localApps != null) {
            localCount = localApps.size();
        }
        if (networkApps != null) {
            networkCount = networkApps.size();
        }
        StatAgent.onEventValue(activity, "add_app_local_auto", localCount + networkCount);
    }
}
