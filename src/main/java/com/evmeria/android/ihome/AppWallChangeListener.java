/*
 * Callback that the config fragment's back and submit handlers call so the listener can reload its
 * app wall.
 */
package com.evmeria.android.ihome;

public interface AppWallChangeListener {
	void notifyReload();
}
