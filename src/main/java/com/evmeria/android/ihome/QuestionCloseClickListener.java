/*
 * Dismisses the given CallbackDialog whenever the attached view is clicked.
 */
package com.evmeria.android.ihome;

import android.view.View;

final class QuestionCloseClickListener implements View.OnClickListener{
	final CallbackDialog dialog;

	QuestionCloseClickListener(CallbackDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
