/*
 * Retries the category load from the no-data view: it hides that view, shows loading and reloads
 * after 200 ms.
 */
package com.evmeria.android.ihome;

import android.view.View;

final class NoDataRetryListener implements View.OnClickListener {

	NoDataRetryListener(AppCategoryFragment appCategoryFragment) {
		super();

		fragment = appCategoryFragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.onHide();
		AppCategoryFragment.showLoading();
		// Removing any pending retry first means taps within 200 ms collapse into a single reload.
		fragment.stateView.removeCallbacks(fragment.retryTask);
		fragment.stateView.postDelayed(fragment.retryTask, 200L);
	}

	final AppCategoryFragment fragment;
}
