/*
 * Marker type that adds nothing to AbsListView.OnScrollListener, so implementers supply all of its
 * callbacks.
 */
package com.evmeria.android.ihome;

import android.widget.AbsListView;

public interface ScrollListener extends AbsListView.OnScrollListener {
}
