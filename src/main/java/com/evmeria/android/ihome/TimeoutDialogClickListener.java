/*
 * On tap, shows the timeout dialog's container, the parent of the talk view, but only when the
 * activity has a goodbye button; otherwise the tap does nothing.
 */
package com.evmeria.android.ihome;

import android.view.View;

import com.evmeria.android.ihomehd.AppWallActivity;
import com.evmeria.android.ihomehd.R;

public final class TimeoutDialogClickListener implements View.OnClickListener {
	final AppWallActivity activity;

	public TimeoutDialogClickListener(final AppWallActivity activity) {
		this.activity = activity;
	}

	public final void onClick(final View v) {
		if (AppWallActivity.getGoodbyeButton(this.activity) != null) {
			final View dialogContainer = (View) this.activity.findViewById(R.id.timeout_dialog_talk_view).getParent();
			dialogContainer.setVisibility(View.VISIBLE);
		}
	}
}
