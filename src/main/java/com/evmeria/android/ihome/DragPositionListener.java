/*
 * Callback interface that receives a drag's x, y and point values.
 */
package com.evmeria.android.ihome;

public interface DragPositionListener {

    public abstract void onDrag(int x, int y, int point);
}
