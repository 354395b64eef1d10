/*
 * Task that keeps an activity and a string from construction and hands both to
 * AccountActivity.chooseHomeDesktop when run, as AccountLabelRunnable does.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.AccountActivity;

public final class AccountTagRunnable implements Runnable {

    final AccountActivity activity;
    final String text;

    public AccountTagRunnable(AccountActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void run() {
        AccountActivity.chooseHomeDesktop(activity, text);
    }
}
