package com.evmeria.android.ihome;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.evmeria.android.ihomehd.parentscenter.ParentsCenterHDActivity;

public final class MenuKeyListener2 implements DialogInterface.OnKeyListener {
    final ParentsCenterHDActivity activity;

    public MenuKeyListener2(ParentsCenterHDActivity parentsCenterHDActivity) {
        activity = parentsCenterHDActivity;
    }

    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Key 82 is KEYCODE_MENU and toggles the menu dialog.
        if (keyCode == 82 && event.getAction() == KeyEvent.ACTION_UP) {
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
