/*
 * Forwards category fragment choices to the app store activity: onFinish shows the app list
 * fragment, and onResult shows the content of the chosen category by its name and code.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.appstore.AppStoreActivity;

public final class AppStoreBridge implements ActionListener {

	public AppStoreBridge(AppStoreActivity appStoreActivity) {
		activity = appStoreActivity;
	}

	@Override
	public final void onFinish() {
		AppStoreActivity.showAppListFragment(activity);
	}
	
	@Override
	public final void onResult(String name, String code) {
		AppStoreActivity.showCategoryContent(activity, name, code);
	}

	final AppStoreActivity activity;
}
