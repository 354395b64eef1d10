/*
 * Dismisses the DoorDialog. If a homepage action is set, it then logs a menu-click stat and runs
 * that action.
 */
package com.evmeria.android.ihome;

import android.view.View;

final class HomepageClickListener
    implements android.view.View.OnClickListener
{

    public final void onClick(View view)
    {
        dialog.dismiss();
        if(null != dialog.homepageAction)
        {
            StatAgent.onEventLabel(dialog.context, "click_kiddesk_menu", "homepage");
            dialog.homepageAction.run();
        }
    }

    private final DoorDialog dialog;

    HomepageClickListener(DoorDialog doordialog)
    {
        dialog = doordialog;
    }
}
