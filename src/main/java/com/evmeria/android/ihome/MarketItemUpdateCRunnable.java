/*
 * Forwards a download resume for one app to its list row. After refreshing the downloading count,
 * it finds the row by tag and calls onContinue on the row's DownloadEventListener. It returns
 * early if the list, row or listener is missing.
 */
package com.evmeria.android.ihome;

import android.view.View;

import com.evmeria.android.ihomehd.R;

final class MarketItemUpdateCRunnable  implements Runnable{
	final AppListFragment fragment;
	final String itemTag;
	MarketItemUpdateCRunnable(AppListFragment fragment, String itemTag) {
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
		if(tag == null || !(tag instanceof DownloadEventListener)){
			return;
		}
		
		((DownloadEventListener)tag).onContinue(itemTag);
	}
}
