/*
 * Dialog key listener that toggles the parents center's menu dialog when the menu key is released.
 * Acting only on ACTION_UP keeps one press from toggling twice, and with no menu dialog it does
 * nothing.
 */
package com.evmeria.android.ihome;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.evmeria.android.ihomehd.parentscenter.ParentsCenterHDActivity;

public final class ParentsCenterMenuKeyListener implements DialogInterface.OnKeyListener {
    final ParentsCenterHDActivity activity;

    public ParentsCenterMenuKeyListener(ParentsCenterHDActivity parentsCenterHDActivity) {
        activity = parentsCenterHDActivity;
    }

    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // The menu key toggles the menu dialog.
        if (keyCode == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_UP) {
            if (ParentsCenterHDActivity.getMenuDialog(this.activity) == null) {
                return false;
            }
            if (ParentsCenterHDActivity.getMenuDialog(this.activity).isShowing()) {
                ParentsCenterHDActivity.getMenuDialog(this.activity).dismiss();
            } else {
                ParentsCenterHDActivity.getMenuDialog(this.activity).show();
            }
        }
        // Always returns false, so the key event is never consumed.
        return false;
    }
}
