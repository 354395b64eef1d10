/*
 * Holder for an item's data, index, x and y position and selection.
 */
package com.evmeria.android.ihome;

public final class ItemInfo {
    public Object data;
    
    public int index;
    
    public float positionX;
    
    public float positionY;
    
    public boolean selected;
}
