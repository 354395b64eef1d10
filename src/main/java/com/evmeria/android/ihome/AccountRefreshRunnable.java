/*
 * Task that calls AccountActivity.refreshKidList on the held activity every time it runs, with no
 * preference check, unlike AccountFirstRunRunnable.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.AccountActivity;

public final class AccountRefreshRunnable implements Runnable {

    final AccountActivity activity;

    public AccountRefreshRunnable(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AccountActivity.refreshKidList(activity);
    }
}
