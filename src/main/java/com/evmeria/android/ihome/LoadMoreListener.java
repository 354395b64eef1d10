/*
 * Asks the fragment's current adapter for the next page with the stored method and parameters. The
 * adapter is read at call time, so a replaced adapter is used. Always returns false.
 */
package com.evmeria.android.ihome;

import androidx.widget.LoadMoreListView.OnLoadMoreListener;

final class LoadMoreListener implements OnLoadMoreListener {
    final AppListFragment fragment;

    LoadMoreListener(AppListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLoadMore() {
        if (fragment.adapter != null) {
            fragment.adapter.loadPage(fragment.method, fragment.sendData);
        }

        return false;
    }
}
