/*
 * Callbacks for a change in item data or in one item's position.
 */
package com.evmeria.android.ihome;

public abstract interface ItemChangeListener {
    public abstract void onDataChanged();

    public abstract void onPositionChanged(int position);
}
