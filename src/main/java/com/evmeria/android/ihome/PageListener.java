/*
 * Callback that receives a type code and a value through onPositionChanged.
 */
package com.evmeria.android.ihome;

public interface PageListener {
    void onPositionChanged(int type, int value);
}
