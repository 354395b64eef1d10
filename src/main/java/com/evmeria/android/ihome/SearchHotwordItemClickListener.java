/*
 * Starts a search with the word stored on the clicked hot-word row under the search-word tag key.
 * The position and id are not used, so the row's tag alone decides the keyword.
 */
package com.evmeria.android.ihome;

import android.view.View;
import android.widget.AdapterView;

import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.appstore.AppStoreSearchActivity;

public final class SearchHotwordItemClickListener implements AdapterView.OnItemClickListener {
	final AppStoreSearchActivity activity;
	public SearchHotwordItemClickListener(AppStoreSearchActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AppStoreSearchActivity.searchKeyword(this.activity, (String)view.getTag(R.id.tag_pc_searchword));
	}
}
