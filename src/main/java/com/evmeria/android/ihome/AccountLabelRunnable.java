/*
 * Task that keeps an activity and a string from construction and passes both to
 * AccountActivity.chooseHomeDesktop when run, the same call AccountTagRunnable makes.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.AccountActivity;

public final class AccountLabelRunnable implements Runnable {

    final AccountActivity activity;
    final String text;

    public AccountLabelRunnable(AccountActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void run() {
        AccountActivity.chooseHomeDesktop(activity, text);
    }
}
