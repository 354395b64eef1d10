/*
 * Lets the menu key toggle the activity's menu dialog while a dialog using this listener has
 * focus.
 */
package com.evmeria.android.ihome;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.evmeria.android.ihomehd.appstore.AppStoreActivity;

public final class MenuKeyListener implements DialogInterface.OnKeyListener {

	public MenuKeyListener(AppStoreActivity appStoreActivity) {
		super();
		activity = appStoreActivity;
	}

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// The menu key toggles the menu dialog
		if ((keyCode == KeyEvent.KEYCODE_MENU) && (event.getAction() == KeyEvent.ACTION_UP) && (AppStoreActivity.getMenuDialog(activity) != null)) {
			// Only the key-up event toggles the dialog, so one press opens or closes the menu once
			// rather than twice.
			if (AppStoreActivity.getMenuDialog(activity).isShowing()) {
				AppStoreActivity.getMenuDialog(activity).dismiss();
			} else {
				AppStoreActivity.getMenuDialog(activity).show();
			}
		}
		// Returning false leaves the key unconsumed, so the dialog still handles it normally.
		return false;
	}

	final AppStoreActivity activity;
}
