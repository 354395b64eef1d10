/*
 * Lists keyword strings, each in an inflated grid item whose TextView starts a search in the
 * activity when clicked. The adapter itself listens to every item and reads the search text back
 * from the clicked TextView, not from a position. Views are recycled through a KeywordViewHolder
 * kept in the view's tag.
 */
package com.evmeria.android.ihome;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.ui.market.OnlineAppDetailActivity;

import java.util.ArrayList;

/**
 * BaseAdapter for the app detail page's keywords.
 * Displays clickable keywords that open a search.
 */
public final class KeywordAdapter extends BaseAdapter implements View.OnClickListener {
    final OnlineAppDetailActivity activity;
    private ArrayList<String> words = null;
    private LayoutInflater inflater = null;

    public KeywordAdapter(OnlineAppDetailActivity activity, String... keywords) {
        this.activity = activity;
        if (words == null) {
            words = new ArrayList<String>();
        }
        for (String keyword : keywords) {
            // Keywords are trimmed, so entries must be non-null, and one made only of spaces
            // becomes empty.
            words.add(keyword.trim());
        }
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return words.size();
    }

    @Override
    public Object getItem(int position) {
        return words.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        KeywordViewHolder holder;
        if (convertView == null) {
            holder = new KeywordViewHolder(this, (byte) 0);
            convertView = inflater.inflate(R.layout.mygrid_item_view, null);
            holder.wordView = (TextView) convertView.findViewById(R.id.searchview_pre_item_word_tv);
            convertView.setTag(holder);
        } else {
            holder = (KeywordViewHolder) convertView.getTag();
        }
        holder.wordView.setText(words.get(position));
        // The same adapter is set as listener on each bind, so recycled views need no extra setup.
        holder.wordView.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Empty text, such as a keyword that trimmed to nothing, starts no search.
        if (!TextUtils.isEmpty(((TextView) v).getText())) {
            String keyword = ((TextView) v).getText().toString();
            OnlineAppDetailActivity.openSearch(activity, keyword);
        }
    }
}
