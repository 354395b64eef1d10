package com.evmeria.android.ihome;

import android.view.View;

/**
 * Closes the dialog when its close button is clicked.
 */
final class QuestionCloseClickListener implements View.OnClickListener{
	final Dialog2 dialog;

	QuestionCloseClickListener(Dialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
