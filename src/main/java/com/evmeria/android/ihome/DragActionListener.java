/*
 * Callback that receives scroll notifications as two int values.
 */
package com.evmeria.android.ihome;

public abstract interface DragActionListener
{

    public abstract void onScroll(int i, int j);
}
