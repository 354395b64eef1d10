/*
 * Callback for the two outcomes of an update check: the app is current or it needs an update.
 */
package com.evmeria.android.ihome;

public interface UpdateStatusListener {
   public abstract void onUpToDate();

   public abstract void onUpdateNeeded();
}
