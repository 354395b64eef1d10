/*
 * Callbacks for keyword loading results: an empty result, hot keyword maps, or history word
 * strings.
 */
package com.evmeria.android.ihome;

import java.util.ArrayList;

public interface SearchKeywordListener {
	public void onEmpty();
	public void onKeywordsLoaded(ArrayList<JsonMap> keywords);
	/**
	 * the history words
	 * @param words
	 */
	public void onHistoryLoaded(ArrayList<String> words);
}
