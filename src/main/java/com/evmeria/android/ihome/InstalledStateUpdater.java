/*
 * Marks one app row in the fragment's list as installed. It first refreshes the downloading count.
 * Then it finds the row by tag and reads the SparseArray kept as the download button's tag. It
 * records state 4 and the install info in that array, and restyles the button as installed. If the
 * list, row, button or array is missing, the run ends early.
 */
package com.evmeria.android.ihome;

import android.util.SparseArray;
import android.view.View;
import android.widget.Button;

import com.evmeria.android.ihomehd.R;

final class InstalledStateUpdater implements Runnable {
	final AppListFragment fragment;
	final String itemTag;
	final AppLauncherInfo installInfo;
	InstalledStateUpdater(AppListFragment fragment, String itemTag, AppLauncherInfo installInfo) {
		this.fragment = fragment;
		this.itemTag = itemTag;
		this.installInfo = installInfo;
	}
	@Override
	public final void run() {
		
		HomeUtils.refreshDownloadingCount(this.fragment.getActivity());
		if(this.fragment.listView == null){
			return;
		}
		View convertView = this.fragment.listView.findViewWithTag(itemTag);
		if(convertView == null){
			return;
		}
		
		Button downloadBtn = (Button) convertView.findViewById(R.id.online_applist_item_download_btn);
		if(downloadBtn == null){
			return;
		}
		
		SparseArray<Object> items = (SparseArray<Object>) downloadBtn.getTag();
		if(items == null){
			return;
		}
		
		JsonMap appInfo = OnlineAppAdapter.getAppInfo(items);
		if(appInfo != null){
			// The state and key 2 are written only when key 1's app map is found, but the button
			// is restyled either way.
			appInfo.put("KEY_DOWNLOADSTATE", Integer.valueOf(4));
			items.put(2, this.installInfo);
		}
		downloadBtn.setText(R.string.common_installed_new);
		downloadBtn.setTextColor(this.fragment.getResources().getColor(R.color.text_black));
		downloadBtn.setBackgroundResource(R.drawable.listitem_btn_selecter);
	}
}
