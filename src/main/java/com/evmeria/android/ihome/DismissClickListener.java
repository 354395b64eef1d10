/*
 * Click listener that only dismisses its DoorDialog. DoorDialog attaches it to the whole content
 * view.
 */
package com.evmeria.android.ihome;

import android.view.View;

final class DismissClickListener
    implements android.view.View.OnClickListener
{

    public final void onClick(View view)
    {
        dialog.dismiss();
    }

    private final DoorDialog dialog;

    DismissClickListener(DoorDialog doordialog)
    {
        dialog = doordialog;
    }
}
