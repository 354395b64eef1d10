/*
 * Posted last by AppListLoadRunnable, it marks loading done and rebuilds the grid adapters. It
 * then shows the first page view only when the download area flag and the stored
 * download-drag-views preference are both true and that view exists.
 */
package com.evmeria.android.ihome;

import android.view.View;

import com.evmeria.android.ihomehd.AppWallActivity;

final class UpdateViewsRunnable implements Runnable {
	final AppListLoadRunnable owner;

	UpdateViewsRunnable(final AppListLoadRunnable owner) {
		this.owner = owner;
	}

	public final void run() {
		AppWallActivity.markLoaded(this.owner.activity);
		AppWallActivity.refreshGridAdapters(this.owner.activity);

		if (AppWallActivity.isShowDeleteArea(this.owner.activity) && PrefsStore.isDownloadDragViewsVisible()) {
			if ((AppWallActivity.getPageViews(this.owner.activity) != null) &&
					(AppWallActivity.getPageViews(this.owner.activity).size() > 0) &&
					(AppWallActivity.getPageViews(this.owner.activity).get(0) != null)) {
				((View) AppWallActivity.getPageViews(this.owner.activity).get(0)).setVisibility(View.VISIBLE);
			}
		}
	}
}
