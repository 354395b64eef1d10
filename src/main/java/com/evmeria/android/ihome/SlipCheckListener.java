/*
 * Callback with one argument-less method, onCheckedChanged, that returns nothing.
 */
package com.evmeria.android.ihome;

public interface SlipCheckListener {
	public void onCheckedChanged();
}
