/*
 * When run, re-runs the fragment adapter's refresh with the fragment's current method and
 * sendData, and does nothing while the adapter is null.
 */
package com.evmeria.android.ihome;

final class DelayedFragmentRefreshRunnable implements Runnable {
	final AppListFragment fragment;
	DelayedFragmentRefreshRunnable(AppListFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public final void run() {
		if(this.fragment.adapter != null){
			this.fragment.adapter.refresh(this.fragment.method, this.fragment.sendData);
		}
	}
}
