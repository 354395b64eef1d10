/*
 * Callback with no arguments and no result, invoked through onAction.
 */
package com.evmeria.android.ihome;

public interface ConfirmAction {
    void onAction();
}
