/*
 * Turns the load events that AppListHandler delivers on the main thread into changes to
 * OnlineAppAdapter's shared items list and calls on its callback. The three events fire different
 * sequences of callback calls, and each ends by setting the loading state.
 */
package com.evmeria.android.ihome;

import android.util.SparseArray;

import java.util.ArrayList;

/**
 * Receives the page-load results that AppListHandler delivers on the main thread and turns them
 * into adapter updates and callback state changes.
 */
final class OnlineAppLoadListener implements AppWallListener {
    OnlineAppLoadListener(OnlineAppAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onItemInserted(int i) {
        // Only an i of 1 reaches the callback, and any other value is ignored.
        if (adapter.callback != null && i == 1) {
            adapter.callback.onShow();
            adapter.callback.onBack();
            adapter.callback.onClose();
            adapter.callback.onLoadingChanged(false);
        }
    }

    @Override
    public final void onItemsLoaded(int i, ArrayList<SparseArray<Object>> items, boolean hasMore) {
        // An i of 1 clears the list first, so that load replaces the items. Any other i appends to
        // what is already there.
        if (i == 1) {
        	adapter.items.clear();
        }
        adapter.items.addAll(items);
        if (adapter.callback != null) {
        	adapter.callback.onHide();
        	adapter.callback.onBack();
        	adapter.callback.onClose();
        	// hasMore is passed as the loading flag. The removed and inserted events always pass
        	// false.
        	adapter.callback.onLoadingChanged(hasMore);
        }
        // Runs even without a callback, so the list view always shows the new items.
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onItemRemoved(int i) {
        if (adapter.callback != null && i == 1) {
        	adapter.callback.onHide();
        	adapter.callback.onRefresh();
        	adapter.callback.onLoadingChanged(false);
        	adapter.callback.onClose();
        }
    }

    final OnlineAppAdapter adapter;
}
