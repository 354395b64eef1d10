/*
 * Applies keyword results to the search activity. Loaded hot keywords replace the activity's word
 * list, are shown as the next page, are saved to the database, and the refresh time is stored.
 * History words are shown directly. A null or empty keyword result asks the activity to refresh
 * its change words instead.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.appstore.AppStoreSearchActivity;

import java.util.ArrayList;

public final class SearchKeywordCallback implements SearchKeywordListener {
	final AppStoreSearchActivity activity;
	public SearchKeywordCallback(AppStoreSearchActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onEmpty() {
	}
	@Override
	public final void onKeywordsLoaded(ArrayList<JsonMap> words) {
		if(words == null || words.size() == 0){
			AppStoreSearchActivity.refreshChangeWords(this.activity);
			return;
		}
		// A new list sized to the result replaces the old one, and each map's aps_keyword is then
		// added to it.
		AppStoreSearchActivity.setHotWords(this.activity, new ArrayList<String>(words.size()));
		for(JsonMap word : words){
			AppStoreSearchActivity.getHotWords(this.activity).add(word.getString("aps_keyword"));
		}
		AppStoreSearchActivity.decrementPageIndex(this.activity);
		AppStoreSearchActivity.showNextHotWords(this.activity);
		IlauncherDatabase.getInstance().replaceSearchHotwords(AppStoreSearchActivity.getHotWords(this.activity), "");
		//记住刷新时间
		PrefsStore.putLong("time_update_search_keyword", System.currentTimeMillis());
	}
	@Override
	public final void onHistoryLoaded(ArrayList<String> words) {
		AppStoreSearchActivity.setHotWords(this.activity, words);
		AppStoreSearchActivity.showNextHotWords(this.activity);
	}
}
