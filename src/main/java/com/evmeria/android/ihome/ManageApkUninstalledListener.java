/*
 * Keeps the install page's empty view and uninstalled count in step with item changes. A data
 * change shows the empty view and sets the count to zero. A position change hides the view and
 * uses the index as the count.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.appstore.ManageApkHDActivity;

public final class ManageApkUninstalledListener implements ItemChangeListener {
		final ManageApkHDActivity activity;
		public ManageApkUninstalledListener(ManageApkHDActivity activity) {
			this.activity = activity;
		}
		@Override
		public final void onDataChanged() {
			
			this.activity.showNoInstallView();
			this.activity.setUninstalledCount(0);
		}
		@Override
		public final void onPositionChanged(int index) {
			
			this.activity.hideNoInstallView();
			this.activity.setUninstalledCount(index);
		}
}
