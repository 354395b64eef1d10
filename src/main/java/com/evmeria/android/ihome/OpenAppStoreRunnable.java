/*
 * Task that starts AppStoreActivity from the held activity and then picks its entry animation by
 * AppUtils.hasPreferredHome: a middle-bottom zoom when true, a right-bottom zoom otherwise, with
 * R.anim.hold for the activity being left.
 */
package com.evmeria.android.ihome;

import android.content.Intent;

import com.evmeria.android.ihomehd.AccountActivity;
import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.appstore.AppStoreActivity;

public final class OpenAppStoreRunnable implements Runnable {

    final AccountActivity activity;

    public OpenAppStoreRunnable(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.startActivity(new Intent(activity, AppStoreActivity.class));
        // overridePendingTransition is called right after startActivity, which is when Android
        // applies it to that launch.
        if (AppUtils.hasPreferredHome()) {
            activity.overridePendingTransition(R.anim.zoom_middle_bottom_in, R.anim.hold);
        } else {
            activity.overridePendingTransition(R.anim.zoom_right_bottom_in, R.anim.hold);
        }
    }
}
