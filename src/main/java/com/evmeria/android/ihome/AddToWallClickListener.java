/*
 * Handles the confirm button of the add-to-desktop dialog. It dismisses the dialog, then walks the
 * shared checkbox list. For each checked box it inserts the app for the kid stored in that box's
 * tag, unless hasDeskApp already reports an entry for the same app id, kid and time value.
 */
package com.evmeria.android.ihome;

import android.content.DialogInterface;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.Iterator;

final class AddToWallClickListener implements DialogInterface.OnClickListener {

    final ArrayList checkedBoxes;
    final String appId;
    final String defaultValue;
    final String name;

    AddToWallClickListener(ArrayList checkedBoxes, String appId, String defaultValue, String name) {
        this.checkedBoxes = checkedBoxes;
        this.appId = appId;
        this.defaultValue = defaultValue;
        this.name = name;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
        Iterator iterator;
        for (iterator = checkedBoxes.iterator(); iterator.hasNext();) {
            CheckBox checkBox = (CheckBox) iterator.next();
            if (checkBox.isChecked()) {
                // String concatenation turns the tag into text, and a null tag becomes the text
                // "null".
                String kid = checkBox.getTag() + "";
                if (!IlauncherDatabase.getInstance().hasDeskApp(appId, kid, defaultValue)) {
                    IlauncherDatabase.getInstance().insertDeskApp(name, appId, "", "cus", kid, defaultValue, 99);
                }
            }
        }
    }
}
