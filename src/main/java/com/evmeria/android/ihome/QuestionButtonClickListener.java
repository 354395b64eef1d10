/*
 * Forwards a view click to the DialogCallback, passing along the CallbackDialog given at
 * construction.
 */
package com.evmeria.android.ihome;

import android.view.View;

final class QuestionButtonClickListener implements View.OnClickListener{
	final DialogCallback listener;
	final CallbackDialog dialog;

	QuestionButtonClickListener(CallbackDialog dialog,DialogCallback listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		listener.onButtonClick(dialog);
	}
}
