/*
 * Callback that UseTimeFragment calls once its view is built and after each tap.
 */
package com.evmeria.android.ihome;

public interface UseTimeListener {
	void onUseTimeChanged();
}
