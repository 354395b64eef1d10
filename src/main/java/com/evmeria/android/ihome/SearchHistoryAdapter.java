/*
 * List adapter that shows search history words, one per row. It reuses row views through a holder
 * kept as each view's plain tag. Each row also carries its word under the search-word tag key,
 * which SearchHistoryItemClickListener reads to run the search.
 */
package com.evmeria.android.ihome;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.appstore.AppStoreSearchActivity;

import java.util.ArrayList;

public final class SearchHistoryAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	final AppStoreSearchActivity activity;
	private ArrayList<String> words = null;
	/**
	 * The list is stored as given, and its raw type is cast to String on each read in getWord.
	 */
	public SearchHistoryAdapter(AppStoreSearchActivity activity, ArrayList words) {
		this.activity = activity;
		this.words = words;
		this.inflater = LayoutInflater.from(activity);
	}
	private String getWord(int index) {
		return this.words.get(index);
	}

	@Override
	public final int getCount() {
		return this.words.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.getWord(position);
	}

	@Override
	public final long getItemId(int position) {
		// Positions serve as ids, so an id follows the position, not the word.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		SearchHistoryHolder holder = null;
		if (convertView == null) {
			holder = new SearchHistoryHolder(this);
			convertView = this.inflater.inflate(R.layout.hd_search_historyword_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.hd_search_hotword_item_name_tv);
			convertView.setTag(holder);
		} else {
			holder = (SearchHistoryHolder) convertView.getTag();
		}
		// The word tag is set on every bind because a reused view may still hold the word of its
		// old position.
		convertView.setTag(R.id.tag_pc_searchword, this.getWord(position));
		holder.nameView.setText(this.getWord(position));
		return convertView;
	}
}
