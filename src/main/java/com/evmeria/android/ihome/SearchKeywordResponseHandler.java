/*
 * Turns the keyword API response into a message on the activity's keyword handler. Keywords are
 * sent only when the status is NORMAL and retcode is "0". Every other response, and any error,
 * sends the empty message.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.appstore.AppStoreSearchActivity;

import java.util.ArrayList;

public final class SearchKeywordResponseHandler extends ApiCallback {
	final AppStoreSearchActivity activity;
	public SearchKeywordResponseHandler(AppStoreSearchActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onResponse(ApiResponse response) {
		final JsonMap data = response.getData();
		// 当请求成功时
		if (response.status == ApiError.NORMAL && data.getString("retcode").equals("0")) {
			AppStoreSearchActivity.getKeywordManager(this.activity).sendKeywords((ArrayList<JsonMap>) data.get("keywords"));
		}else{
			AppStoreSearchActivity.getKeywordManager(this.activity).sendEmpty();
		}
	}
	@Override
	public final void onError(ApiError e, String msg) {
		AppStoreSearchActivity.getKeywordManager(this.activity).sendEmpty();
	}
}
