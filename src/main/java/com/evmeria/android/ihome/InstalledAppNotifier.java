/*
 * Tells grid cells that an app was installed. Every grid is searched for a view tagged with the
 * package name, and a PushResultCallback stored under tag_app_callback gets onData with the app
 * info. Callbacks of other types are skipped. The grids list must be non-null here, since the
 * for-each loop would throw on null.
 */
package com.evmeria.android.ihome;

import android.view.View;

import com.evmeria.android.ihomehd.AppWallActivity;
import com.evmeria.android.ihomehd.R;
import com.evmeria.android.view.InScrollDragGridView;

public final class InstalledAppNotifier implements Runnable {
	final AppWallActivity activity;
	final String packageName;
	final AppLauncherInfo appInfo;

	public InstalledAppNotifier(final AppWallActivity activity, final String packageName, final AppLauncherInfo appInfo) {
		this.activity = activity;
		this.packageName = packageName;
		this.appInfo = appInfo;
	}

	public final void run() {
		for (final InScrollDragGridView grid : this.activity.grids) {
			final View itemView = grid.findViewWithTag(this.packageName);
			if (itemView != null) {
				final Object callback = itemView.getTag(R.id.tag_app_callback);
				if ((callback != null) && (callback instanceof PushResultCallback)) {
					((PushResultCallback) callback).onData(this.appInfo);
				}
			}
		}
	}
}
