/*
 * On click, unless the network is disconnected, shows loading and reschedules the fragment's
 * refresh runnable 200 ms later. Any pending copy is removed first, so only one refresh is queued.
 */
package com.evmeria.android.ihome;

import android.view.View;

import com.evmeria.android.ihomehd.core.MyApplication;

final class RetryClickListener implements View.OnClickListener {
	final AppListFragment fragment;
	RetryClickListener(AppListFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public final void onClick(View v) {
		if (MyApplication.getInstance().networkType != ConnectionState.UNCONN) {
			this.fragment.showLoading();
			this.fragment.handler.removeCallbacks(this.fragment.refreshRunnable);
			this.fragment.handler.postDelayed(this.fragment.refreshRunnable, 200);
		}
	}
}
