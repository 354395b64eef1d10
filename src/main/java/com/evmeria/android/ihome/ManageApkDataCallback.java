/*
 * Routes list-load results into the manage activity's two lists. onEmptyResult and onResultLoaded
 * fill the install adapter, or show its empty view with an uninstalled count of 0. The append
 * callbacks do the same for the download adapter. A non-empty result with a null adapter is
 * treated like an empty one.
 */
package com.evmeria.android.ihome;

import android.util.SparseArray;

import com.evmeria.android.ihomehd.appstore.ManageApkHDActivity;

import java.util.ArrayList;

public final class ManageApkDataCallback implements ListLoadCallback {
	final ManageApkHDActivity activity;
	public ManageApkDataCallback(ManageApkHDActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onEmptyResult() {
		this.activity.showNoInstallView();
	}
	@Override
	public final void onResultLoaded(ArrayList<SparseArray<Object>> results) {
						
		if(ManageApkHDActivity.getInstallAdapter(activity) != null && results.size()>0){
			ManageApkHDActivity.getInstallAdapter(activity).setItems(results);
		}else{
			activity.showNoInstallView();
			activity.setUninstalledCount(0);
		}
		
	}
	@Override
	public final void onAppendEmpty() {
		// Once the install list has loaded, an empty download list also switches the pager to page
		// 1.
		if (ManageApkHDActivity.isInstallLoaded(this.activity)) {
			ManageApkHDActivity.getViewPager(this.activity).setCurrentItem(1);
		}
		this.activity.showNoDownloadView();
	}
	@Override
	public final void onAppendResult(ArrayList<SparseArray<Object>> results) {
		
		if(ManageApkHDActivity.getDownloadAdapter(activity)!=null && results.size()>0){
			ManageApkHDActivity.getDownloadAdapter(activity).setItems(results);
		}else{
			activity.showNoDownloadView();
			activity.setDownloadCount(0);
		}		
	}
}
