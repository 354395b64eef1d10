/*
 * A single action with no arguments and no result, run through execute.
 */
package com.evmeria.android.ihome;

public interface Callback {
    public void execute();
}
