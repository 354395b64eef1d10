/*
 * Forwards a download success for one app to its list row. After refreshing the downloading count,
 * it finds the row by tag and calls onSuccess on the DownloadEventListener stored under the
 * market-app tag key. It returns early if the list, row or listener is missing.
 */
package com.evmeria.android.ihome;

import android.view.View;

import com.evmeria.android.ihomehd.R;

final class MarketItemUpdateARunnable implements Runnable {
	final AppListFragment fragment;
	final String itemTag;
	MarketItemUpdateARunnable(AppListFragment fragment, String itemTag) {
		this.fragment = fragment;
		this.itemTag = itemTag;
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
		
		Object tag = convertView.getTag(R.id.tag_marketapp_callback);
		// Only a DownloadEventListener stored on the row can receive the success event.
		if(tag == null || !(tag instanceof DownloadEventListener)){
			return;
		}
		
		((DownloadEventListener)tag).onSuccess(itemTag);
	}
}
