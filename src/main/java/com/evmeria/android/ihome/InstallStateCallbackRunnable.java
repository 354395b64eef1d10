/*
 * Delivers an install result to one row of the manage activity's install list. It finds the row
 * view by tag and passes the stored AppLauncherInfo to the PushResultCallback kept on that row
 * under the install-callback tag key. If the list view, the row or the callback is missing, it
 * returns without doing anything.
 */
package com.evmeria.android.ihome;

import android.view.View;

import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.appstore.ManageApkHDActivity;

public final class InstallStateCallbackRunnable implements Runnable {
	final ManageApkHDActivity activity;
	final String tag;
	final AppLauncherInfo installInfo;
	public InstallStateCallbackRunnable(ManageApkHDActivity activity, String tag, AppLauncherInfo installInfo) {
		this.activity = activity;
		this.tag = tag;
		this.installInfo = installInfo;
	}
	@Override
	public final void run() {
		if(ManageApkHDActivity.getInstallListView(activity) == null){
			return;
		}
		
		View view = ManageApkHDActivity.getInstallListView(activity).findViewWithTag(tag);
		if(view == null){
			return;
		}
		
		Object itemCallback = view.getTag(R.id.tag_insatll_callback);
		if(itemCallback == null || !(itemCallback instanceof PushResultCallback)){
			return;
		}
		
		((PushResultCallback)itemCallback).onData(this.installInfo);
	}
}
