/*
 * Extends the shared download handling for the download manager screen. Each event first runs the
 * base handler, then goes to the listener held by the list row whose tag matches the url. Rows not
 * currently in the download view are skipped.
 */
package com.evmeria.android.ihome;

import android.view.View;

import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.appstore.ManageApkHDActivity;

/**
 * Passes download events to the download manager's row tagged for that URL; a finished download
 * reloads both tabs.
 */
public final class DownloadCallbackAdapter extends DownloadHandler {
	final ManageApkHDActivity activity;

	public DownloadCallbackAdapter(final ManageApkHDActivity activity) {
		this.activity = activity;
	}

	private DownloadEventListener findRow(final String downloadUrl) {
		// The tag is the url's hashed file name, the same key the registry uses, so a row, its
		// download and its file share one name.
		final String tag = DownloadTaskRegistry.getTagForUrl(downloadUrl);
		if (StringUtils.isEmpty(tag)) {
			return null;
		}
		final View itemView = ManageApkHDActivity.getDownloadView(this.activity).findViewWithTag(tag);
		// The row keeps its listener as a second tag under tag_download_callback.
		return itemView == null ? null : (DownloadEventListener) itemView.getTag(R.id.tag_download_callback);
	}

	@Override
	public final void onAdd(final String downloadUrl, final Boolean isInterrupt) {
		// The base handler runs first and always, even when no row is found.
		super.onAdd(downloadUrl, isInterrupt);
		final DownloadEventListener listener = findRow(downloadUrl);
		if (listener != null) {
			// A re-added download is reported to its row as continuing.
			listener.onContinue(downloadUrl);
		}
	}

	@Override
	public final void onProgress(final String downloadUrl, final long totalSize, final long currentSize, final long speed) {
		super.onProgress(downloadUrl, totalSize, currentSize, speed);
		final DownloadEventListener listener = findRow(downloadUrl);
		if (listener != null) {
			listener.onProgress(downloadUrl, totalSize, currentSize, speed);
		}
	}

	@Override
	public final void onFailure(final String downloadUrl, final String failureMsg) {
		super.onFailure(downloadUrl, failureMsg);
		final DownloadEventListener listener = findRow(downloadUrl);
		if (listener != null) {
			listener.onFailure(downloadUrl, failureMsg);
		}
	}

	@Override
	public final void onSuccess(final String downloadUrl) {
		super.onSuccess(downloadUrl);
		final DownloadEventListener listener = findRow(downloadUrl);
		if (listener != null) {
			listener.onSuccess(downloadUrl);
		}
		// The refresh is posted whether or not a row was found.
		ManageApkHDActivity.postRefresh(this.activity);
	}
}
