/*
 * Runs a search when the keyboard's search action fires. The input text is trimmed and passed to
 * the activity's searchKeyword, and true is returned to mark the action handled. Any other action
 * returns false.
 */
package com.evmeria.android.ihome;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.evmeria.android.ihomehd.appstore.AppStoreSearchActivity;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final AppStoreSearchActivity activity;
	public SearchEditorActionListener(AppStoreSearchActivity activity) {
		this.activity = activity;
	}
	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean ret = false;
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			String keyword = AppStoreSearchActivity.getSearchInput(this.activity).getText().toString().trim();
			AppStoreSearchActivity.searchKeyword(this.activity, keyword);
			ret = true;
		}
		return ret;
	}
}
