/*
 * Task that starts ParentsCenterHDActivity from the held activity with a left-bottom zoom entry
 * and R.anim.hold for the activity being left.
 */
package com.evmeria.android.ihome;

import android.content.Intent;

import com.evmeria.android.ihomehd.AccountActivity;
import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.parentscenter.ParentsCenterHDActivity;

public final class OpenParentsCenterRunnable implements Runnable {

    final AccountActivity activity;

    public OpenParentsCenterRunnable(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(activity, ParentsCenterHDActivity.class);
        activity.startActivity(intent);
        // This must follow startActivity to affect this launch's animation.
        activity.overridePendingTransition(R.anim.zoom_left_bottom_in, R.anim.hold);
    }
}
