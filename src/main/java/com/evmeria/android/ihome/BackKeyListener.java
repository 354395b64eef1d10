/*
 * Consumes the Back and Home key events by returning true for them, so the non-cancelable question
 * dialog cannot be closed with those keys.
 */
package com.evmeria.android.ihome;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener {

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME);
    }

}
