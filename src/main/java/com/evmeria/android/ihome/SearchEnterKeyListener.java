/*
 * Runs a search with the trimmed input text when the Enter key is released, returning true only
 * then. The key-down half of Enter and all other keys return false, so they pass through.
 */
package com.evmeria.android.ihome;

import android.view.KeyEvent;
import android.view.View;

import com.evmeria.android.ihomehd.appstore.AppStoreSearchActivity;

public final class SearchEnterKeyListener implements View.OnKeyListener {
	final AppStoreSearchActivity activity;
	public SearchEnterKeyListener(AppStoreSearchActivity activity) {
		this.activity = activity;
	}
	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean ret = false;
		if (KeyEvent.KEYCODE_ENTER == keyCode && KeyEvent.ACTION_UP == event.getAction()) {
			String keyword = AppStoreSearchActivity.getSearchInput(this.activity).getText().toString().trim();
			AppStoreSearchActivity.searchKeyword(this.activity, keyword);
			ret = true;
		}
		return ret;
	}
}
