/*
 * Handles a tap on the all-download control: it logs a stat event, stores that the download drag
 * views are hidden, hides whichever of the two views are non-null, then marks the wall for refresh
 * and rebuilds the grid adapters. The stored false keeps UpdateViewsRunnable from showing the
 * first page view again on later loads.
 */
package com.evmeria.android.ihome;

import android.view.View;

import com.evmeria.android.ihomehd.AppWallActivity;

public final class AllDownloadClickListener implements View.OnClickListener {
	final AppWallActivity activity;
	final View view;
	final View view1;

	public AllDownloadClickListener(final AppWallActivity activity, final View view, final View view1) {
		this.activity = activity;
		this.view = view;
		this.view1 = view1;
	}

	public final void onClick(final View v) {
		StatAgent.onEventLabel(this.activity, "click_kidwall_alldownloadview", "alldownload");
		PrefsStore.setDownloadDragViewsVisible(false);

		if (this.view != null) {
			this.view.setVisibility(View.GONE);
		}
		if (this.view1 != null) {
			this.view1.setVisibility(View.GONE);
		}

		AppWallActivity.markNeedsRefresh(this.activity);
		AppWallActivity.refreshGridAdapters(this.activity);
	}
}
