/*
 * Click handler that, when TouchClickGuard accepts the click, logs click_cfg with the label click,
 * reports parents_center as the click source, logs in_page_parents_center against the application,
 * and then enters the parents center.
 */
package com.evmeria.android.ihome;

import android.view.View;

import com.evmeria.android.ihomehd.AccountActivity;
import com.evmeria.android.ihomehd.core.MyApplication;

public final class ParentsCenterClickListener implements View.OnClickListener {

    final AccountActivity activity;

    public ParentsCenterClickListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A refused click does nothing at all, including no stat events.
        if (TouchClickGuard.getInstance().tryClick()) {
            StatAgent.onEventLabel(activity, "click_cfg", "click");
            AccountActivity.reportClickAfterTimeoutFrom(activity, "parents_center");
            StatAgent.onEvent(MyApplication.getInstance(), "in_page_parents_center");
            AccountActivity.enterParentsCenter(activity);
        }
    }
}
