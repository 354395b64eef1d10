/*
 * Row holder for the search history list, caching the row's name text view.
 */
package com.evmeria.android.ihome;

import android.widget.TextView;

final class  SearchHistoryHolder {
	final SearchHistoryAdapter adapter;
	SearchHistoryHolder(SearchHistoryAdapter adapter) {
		this.adapter = adapter;
	}
	TextView nameView;
}
