/*
 * Relays download events to grid cells. After the base handler runs, the URL is mapped to its
 * registered tag, used as a package name, and every grid is searched for a cell view tagged with
 * it. The listener stored on that view under tag_app_callback then gets the same success or
 * progress call. Nothing is relayed when the tag is empty or the grids list is null.
 */
package com.evmeria.android.ihome;

import android.view.View;

import com.evmeria.android.ihomehd.AppWallActivity;
import com.evmeria.android.ihomehd.R;
import com.evmeria.android.view.InScrollDragGridView;

public final class AppDownloadCallback extends DownloadHandler {
	final AppWallActivity activity;

	public AppDownloadCallback(final AppWallActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(final String downloadUrl) {
		super.onSuccess(downloadUrl);

		final String packageName = DownloadTaskRegistry.getTagForUrl(downloadUrl);
		if (!StringUtils.isEmpty(packageName) && (this.activity.grids != null)) {
			for (final InScrollDragGridView grid : this.activity.grids) {
				final View itemView = grid.findViewWithTag(packageName);
				if (itemView != null) {
					final Object callback = itemView.getTag(R.id.tag_app_callback);
					if (callback != null) {
						// The stored object is cast without a type check, so anything set under
						// this key must implement DownloadEventListener or a ClassCastException is
						// thrown.
						final DownloadEventListener listener = (DownloadEventListener) callback;
						listener.onSuccess(downloadUrl);
					}
				}
			}
		}
	}

	@Override
	public final void onProgress(final String downloadUrl, final long downloaded, final long total, final long speed) {
		super.onProgress(downloadUrl, downloaded, total, speed);

		final String packageName = DownloadTaskRegistry.getTagForUrl(downloadUrl);
		if (!StringUtils.isEmpty(packageName) && (this.activity.grids != null)) {
			for (final InScrollDragGridView grid : this.activity.grids) {
				final View itemView = grid.findViewWithTag(packageName);
				if (itemView != null) {
					final Object callback = itemView.getTag(R.id.tag_app_callback);
					if (callback != null) {
						final DownloadEventListener listener = (DownloadEventListener) callback;
						listener.onProgress(downloadUrl, downloaded, total, speed);
					}
				}
			}
		}
	}
}
