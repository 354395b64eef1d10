/*
 * Applies the same per-kid insertion as the confirm button, but when the back key reaches the
 * non-cancelable add-to-desktop dialog. Closing with back therefore still adds the app for every
 * kid whose box is checked. Other keys do nothing here.
 */
package com.evmeria.android.ihome;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.Iterator;

final class AddToWallKeyListener implements DialogInterface.OnKeyListener {

    final ArrayList checkedBoxes;
    final String appId;
    final String defaultValue;
    final String name;

    AddToWallKeyListener(ArrayList checkedBoxes, String appId, String defaultValue, String name) {
        this.checkedBoxes = checkedBoxes;
        this.appId = appId;
        this.defaultValue = defaultValue;
        this.name = name;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
            // Iterates the same CheckBox list the confirm listener holds, so both paths see the
            // user's current choices.
            for (Iterator iterator = this.checkedBoxes.iterator(); iterator.hasNext();) {
                CheckBox checkBox = (CheckBox) iterator.next();
                if (checkBox.isChecked()) {
                    String kid = checkBox.getTag() + "";
                    if (!IlauncherDatabase.getInstance().hasDeskApp(this.appId, kid, this.defaultValue)) {
                        IlauncherDatabase.getInstance().insertDeskApp(this.name, this.appId, "", "cus", kid, this.defaultValue, 99);
                    }
                }
            }
        }
        // Returning false leaves the key event unconsumed, so the dialog's default key handling
        // still runs after the inserts.
        return false;
    }
}
