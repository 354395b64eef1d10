/*
 * Task that calls AccountActivity.refreshTips on the held activity when run; its body matches
 * AccountSyncRunnable.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.AccountActivity;

public final class AccountSyncRetryRunnable implements Runnable {

    final AccountActivity activity;

    public AccountSyncRetryRunnable(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AccountActivity.refreshTips(activity);
    }
}
