/*
 * Callbacks reporting a loaded page of item records, with a flag for no more, and single
 * insertions or removals.
 */
package com.evmeria.android.ihome;

import android.util.SparseArray;

import java.util.ArrayList;

public abstract interface AppWallListener {
    public abstract void onItemsLoaded(int page, ArrayList<SparseArray<Object>> items, boolean noMore);

    public abstract void onItemInserted(int position);

    public abstract void onItemRemoved(int position);
}
