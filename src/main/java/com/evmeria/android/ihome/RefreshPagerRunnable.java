/*
 * Runs after the page posts: it makes the pager re-read its pages and returns to currentPage.
 */
package com.evmeria.android.ihome;

final class RefreshPagerRunnable implements Runnable {
    final LoadAppPagesTask task;

    RefreshPagerRunnable(LoadAppPagesTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.fragment.pagerAdapter.notifyDataSetChanged();
        this.task.fragment.pager.setCurrentItem(this.task.fragment.currentPage);
    }
}
