/*
 * Task that performs the MarketHotClickListener steps without the click guard: it clears the user
 * session, switches off the market hot flag, logs the event, then enters the app store.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.AccountActivity;
import com.evmeria.android.ihomehd.core.MyApplication;

public final class MarketHotRunnable implements Runnable {

    final AccountActivity activity;

    public MarketHotRunnable(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MyApplication.getInstance().clearUserSession();
        if (PrefsStore.getBoolean("config_item_market_hot", true)) {
            PrefsStore.putBoolean("config_item_market_hot", false);
        }

        StatAgent.onEvent(activity, "click_cfg_market");
        AccountActivity.enterAppStore(activity);
    }
}
