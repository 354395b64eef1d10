/*
 * Task that, when run, passes the held activity to AccountActivity.refreshTips, the same call
 * AccountSyncRetryRunnable makes.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.AccountActivity;

public final class AccountSyncRunnable implements Runnable {

    final AccountActivity activity;

    public AccountSyncRunnable(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AccountActivity.refreshTips(activity);
    }
}
