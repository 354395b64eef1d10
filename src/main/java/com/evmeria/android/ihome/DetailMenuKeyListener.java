/*
 * Toggles the activity's menu popup when the MENU key is released while a dialog has focus, and
 * does nothing when no popup exists.
 */
package com.evmeria.android.ihome;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.evmeria.android.ihomehd.ui.market.OnlineAppDetailActivity;

/**
 * Dialog key listener for OnlineAppDetailActivity.
 * Handles the MENU key to show/dismiss the detail menu popup.
 */
public final class DetailMenuKeyListener implements DialogInterface.OnKeyListener {
    final OnlineAppDetailActivity activity;

    public DetailMenuKeyListener(OnlineAppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Reacting only to ACTION_UP makes one press toggle once instead of twice.
        if (keyCode == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_UP) {
            if (OnlineAppDetailActivity.getMenuPopup(activity) != null) {
                if (OnlineAppDetailActivity.getMenuPopup(activity).isShowing()) {
                    OnlineAppDetailActivity.getMenuPopup(activity).dismiss();
                } else {
                    OnlineAppDetailActivity.getMenuPopup(activity).show();
                }
            }
        }
        // Returning false leaves the event unconsumed, so the dialog still runs its default key
        // handling.
        return false;
    }
}
