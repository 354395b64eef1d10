/*
 * Same page request as LoadMoreListener, but reaches the fragment through a
 * RefreshDownloadRunnable. The adapter is read at call time, so the replaced one is used.
 */
package com.evmeria.android.ihome;

import androidx.widget.LoadMoreListView.OnLoadMoreListener;

final class RefreshLoadMoreListener implements OnLoadMoreListener {
    final RefreshDownloadRunnable parent;

    RefreshLoadMoreListener(RefreshDownloadRunnable parent) {
        this.parent = parent;
    }

    @Override
    public boolean onLoadMore() {
        if (parent.fragment.adapter != null) {
            parent.fragment.adapter.loadPage(parent.fragment.method, parent.fragment.sendData);
        }
        return false;
    }
}
