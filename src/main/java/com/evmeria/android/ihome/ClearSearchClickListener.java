/*
 * Clears the search activity's input box when the attached view is clicked, by setting its text to
 * an empty string.
 */
package com.evmeria.android.ihome;

import android.view.View;

import com.evmeria.android.ihomehd.appstore.AppStoreSearchActivity;

//清空搜索输入框
public final class ClearSearchClickListener implements View.OnClickListener {
	final AppStoreSearchActivity activity;
	public ClearSearchClickListener(AppStoreSearchActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		AppStoreSearchActivity.getSearchInput(this.activity).setText("");
		
	}
}
