/*
 * Dialog button handler that dismisses the dialog first and then opens the desktop chooser for the
 * wall activity.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.AppWallActivity;

public final class DismissCallbackHandler implements DialogCallback {
	final AppWallActivity activity;

	public DismissCallbackHandler(final AppWallActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onButtonClick(final CallbackDialog dialog) {
		dialog.dismiss();
		AppWallActivity.openDesktopChooser(this.activity);
	}
}
