/*
 * Click handler that makes the given XListView start loading more items, whichever view was
 * clicked.
 */
package com.evmeria.android.ihome;

import android.view.View;

import com.evmeria.android.common.view.xlistview.XListView;

public final class RefreshClickListener implements View.OnClickListener {

	final XListView listView;
	public RefreshClickListener(XListView listview) {
		this.listView = listview;
	}

	@Override
	public final void onClick(View v) {
		listView.startLoadMore();
	}

}
