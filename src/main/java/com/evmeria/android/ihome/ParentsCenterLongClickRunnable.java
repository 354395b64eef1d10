/*
 * Task that enters the parents center without the click guard or the reportClickAfterTimeoutFrom
 * call: it logs click_cfg with the label longClick and then in_page_parents_center, and then calls
 * AccountActivity.enterParentsCenter.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.AccountActivity;
import com.evmeria.android.ihomehd.core.MyApplication;

public final class ParentsCenterLongClickRunnable implements Runnable {

    final AccountActivity activity;

    public ParentsCenterLongClickRunnable(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        StatAgent.onEventLabel(activity, "click_cfg", "longClick");
        StatAgent.onEvent(MyApplication.getInstance(), "in_page_parents_center");
        AccountActivity.enterParentsCenter(activity);
    }
}
