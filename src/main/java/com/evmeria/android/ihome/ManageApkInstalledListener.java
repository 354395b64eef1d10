/*
 * Keeps the download page's empty view and count in step with item changes. A data change shows
 * the empty view and sets the count to 0. A position change hides the view and uses the index as
 * the count.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.appstore.ManageApkHDActivity;

public final class ManageApkInstalledListener implements ItemChangeListener {
		final ManageApkHDActivity activity;
		public ManageApkInstalledListener(ManageApkHDActivity activity) {
			this.activity = activity;
		}
		@Override
		public final void onDataChanged() {
			
			this.activity.showNoDownloadView();
			this.activity.setDownloadCount(0);
		}
		@Override
		public final void onPositionChanged(int index) {
			
			this.activity.hideNoDownloadView();
			this.activity.setDownloadCount(index);
		}
}
