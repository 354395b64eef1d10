/*
 * Closes the DoorDialog, which runs its dismiss action and sound. Then, only if an add-system-app
 * action was set, it logs a menu-click stat and runs that action.
 */
package com.evmeria.android.ihome;

import android.view.View;

final class AddSystemAppClickListener
    implements android.view.View.OnClickListener
{

    public final void onClick(View view)
    {
        dialog.dismiss();
        if(null != dialog.addSystemAppAction)
        {
            StatAgent.onEventLabel(dialog.context, "click_kiddesk_menu", "addsystemapp");
            dialog.addSystemAppAction.run();
        }
    }

    private final DoorDialog dialog;

    AddSystemAppClickListener(DoorDialog doordialog)
    {
        dialog = doordialog;
    }
}
