/*
 * Handler that carries keyword results onto its own thread and forwards them to a wrapped
 * listener. The send methods post message codes 1 for keywords, 2 for history and 3 for empty,
 * wrapping each payload in a one-element Object array. handleMessage unpacks the payload and calls
 * the matching method, which does nothing when the listener is null.
 */
package com.evmeria.android.ihome;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

public final class SearchKeywordHandler extends Handler implements SearchKeywordListener {
	private SearchKeywordListener listener;
	public SearchKeywordHandler(SearchKeywordListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onEmpty() {
		if (this.listener != null) {
			this.listener.onEmpty();
		}
	}

	@Override
	public final void onKeywordsLoaded(ArrayList<JsonMap> keywords) {
		if (this.listener != null) {
			this.listener.onKeywordsLoaded(keywords);
		}
	}

	public final void sendEmpty() {
		this.sendMessage(this.obtainMessage(3));
	}

	@Override
	public final void onHistoryLoaded(ArrayList<String> words) {
		if (this.listener != null) {
			this.listener.onHistoryLoaded(words);
		}
	}

	public final void sendKeywords(ArrayList<JsonMap> keywords) {
		this.sendMessage(this.obtainMessage(1, new Object[] { keywords }));
	}

	public final void sendHistory(ArrayList<String> words) {
		this.sendMessage(this.obtainMessage(2, new Object[] { words }));
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			this.onKeywordsLoaded((ArrayList<JsonMap>) ((Object[]) msg.obj)[0]);
			break;
		case 2:
			this.onHistoryLoaded((ArrayList<String>) ((Object[]) msg.obj)[0]);
			break;
		case 3:
			// Falling through into the default case has no further effect.
			this.onEmpty();
		default:
			break;
		}
	}
}
