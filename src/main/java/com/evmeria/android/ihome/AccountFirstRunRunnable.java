/*
 * Task that refreshes the held activity's kid list through AccountActivity.refreshKidList, but
 * only while the isfirst_configappwall preference reads true.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.AccountActivity;

public final class AccountFirstRunRunnable implements Runnable {

    final AccountActivity activity;

    public AccountFirstRunRunnable(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The default is true, so a key that was never stored still leads to a refresh.
        if (PrefsStore.getBoolean("isfirst_configappwall", true)) {
            AccountActivity.refreshKidList(activity);
        }
    }
}
