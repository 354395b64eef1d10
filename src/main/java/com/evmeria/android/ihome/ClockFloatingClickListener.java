/*
 * Closes the clock dialog on click by cancelling the pending timed dismissal and posting the same
 * task to run at once.
 */
package com.evmeria.android.ihome;

import android.view.View;

final class ClockFloatingClickListener implements View.OnClickListener {
	final ClockDialog dialog;

	ClockFloatingClickListener(ClockDialog clockDialog) {
		this.dialog = clockDialog;
	}

	public final void onClick(View view) {
		dialog.handler.removeCallbacks(dialog.dismissTask);
		dialog.handler.post(dialog.dismissTask);
	}
}
