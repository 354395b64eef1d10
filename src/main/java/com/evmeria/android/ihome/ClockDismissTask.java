/*
 * Runnable that dismisses its ClockDialog when the dialog's handler runs it.
 */
package com.evmeria.android.ihome;

final class ClockDismissTask implements Runnable {

	final ClockDialog dialog;

	ClockDismissTask(ClockDialog clockDialog) {
		this.dialog = clockDialog;
	}

	public final void run() {
		dialog.dismiss();
	}
}
