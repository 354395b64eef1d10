/*
 * Refreshes the downloading count for the fragment's activity when the install count changes.
 */
package com.evmeria.android.ihome;

final class RefreshInstallCountRunnable implements Runnable {
    final AppListFragment fragment;

    RefreshInstallCountRunnable(AppListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        HomeUtils.refreshDownloadingCount(fragment.getActivity());
    }
}
