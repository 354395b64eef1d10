/*
 * Tells grid cells that an app was removed. Each grid is searched for a view tagged with the
 * package name, and a PushResultCallback stored under tag_app_callback gets onFail with that
 * package name, the counterpart of InstalledAppNotifier's onData.
 */
package com.evmeria.android.ihome;

import android.view.View;

import com.evmeria.android.ihomehd.AppWallActivity;
import com.evmeria.android.ihomehd.R;
import com.evmeria.android.view.InScrollDragGridView;

public final class RemovedAppNotifier implements Runnable {
	final AppWallActivity activity;
	final String packageName;

	public RemovedAppNotifier(final AppWallActivity activity, final String packageName) {
		this.activity = activity;
		this.packageName = packageName;
	}

	public final void run() {
		for (final InScrollDragGridView grid : this.activity.grids) {
			final View itemView = grid.findViewWithTag(this.packageName);
			if (itemView != null) {
				final Object callback = itemView.getTag(R.id.tag_app_callback);
				if ((callback != null) && (callback instanceof PushResultCallback)) {
					((PushResultCallback) callback).onFail(this.packageName);
				}
			}
		}
	}
}
