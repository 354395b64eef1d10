/*
 * Callback that UseDailyFragment calls once its view is built and after each tap.
 */
package com.evmeria.android.ihome;

public interface UseDailyListener {
	void onUseDailyChanged();
}
