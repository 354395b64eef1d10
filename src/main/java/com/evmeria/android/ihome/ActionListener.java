/*
 * Callback pair: onResult receives an action with a block id, onFinish signals completion.
 */
package com.evmeria.android.ihome;

public interface ActionListener {
    public void onResult(String action, String blockId);
    public void onFinish();
}
