/*
 * Registered on a view tree observer, it waits for a layout pass that gives the XListView header
 * content a height. It then stores that height as the refresh threshold and unregisters.
 */
package com.evmeria.android.ihome;

import android.view.ViewTreeObserver;

import com.evmeria.android.common.view.xlistview.XListView;

/**
 * Once the header is laid out, takes its content height as the pull distance that starts a
 * refresh, then stops listening.
 */
public final class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final XListView listView;

	public HeaderLayoutListener(XListView listView) {
		this.listView = listView;
	}

	@Override
	public final void onGlobalLayout() {
		// Layout passes before the header is measured report 0, so it keeps listening.
		if (XListView.getHeaderContent(listView).getHeight() == 0)
			return;
		XListView.setPullRefreshHeight(listView, XListView.getHeaderContent(listView).getHeight());
		listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
