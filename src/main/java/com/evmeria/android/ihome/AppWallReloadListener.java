/*
 * Declares a single reload notification, with the same shape as AppWallChangeListener.
 */
package com.evmeria.android.ihome;

public interface AppWallReloadListener {
	void notifyReload();
}
