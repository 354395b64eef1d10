/*
 * Dismisses the dialog on any button click; it does nothing else.
 */
package com.evmeria.android.ihome;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
