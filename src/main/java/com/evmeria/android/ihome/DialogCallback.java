/*
 * Callback that receives the CallbackDialog whose button was clicked.
 */
package com.evmeria.android.ihome;

public interface DialogCallback {
	public void onButtonClick(CallbackDialog dialog);
}
