/*
 * Click handler that, once TouchClickGuard allows the click, clears the user session, turns off
 * the config_item_market_hot flag, logs click_cfg_market and opens the app store through
 * AccountActivity; the guarded body matches MarketHotRunnable.
 */
package com.evmeria.android.ihome;

import android.view.View;

import com.evmeria.android.ihomehd.AccountActivity;
import com.evmeria.android.ihomehd.core.MyApplication;

public final class MarketHotClickListener implements View.OnClickListener {

    final AccountActivity activity;

    public MarketHotClickListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (TouchClickGuard.getInstance().tryClick()) {
            MyApplication.getInstance().clearUserSession();
            // Writes false only while the flag still reads true, with a missing key counting as
            // true, so no write happens once the flag is off.
            if (PrefsStore.getBoolean("config_item_market_hot", true)) {
                PrefsStore.putBoolean("config_item_market_hot", false);
            }

            StatAgent.onEvent(activity, "click_cfg_market");
            AccountActivity.enterAppStore(activity);
        }
    }
}
