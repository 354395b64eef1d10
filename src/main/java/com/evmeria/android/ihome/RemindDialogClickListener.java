/*
 * Click listener that calls AppWallActivity's static triggerRemindDialog with the activity it was
 * built with, and ignores the clicked view.
 */
package com.evmeria.android.ihome;

import android.view.View;

import com.evmeria.android.ihomehd.AppWallActivity;

public final class RemindDialogClickListener implements View.OnClickListener {
	final AppWallActivity activity;

	public RemindDialogClickListener(final AppWallActivity activity) {
		this.activity = activity;
	}

	public final void onClick(final View v) {
		AppWallActivity.triggerRemindDialog(this.activity);
	}
}
