/*
 * Lists guestbook messages, choosing the guest or team row layout for each by its inOrOut flag and
 * filling in the text and date. setItems replaces the list and addItem grows it. Neither calls
 * notifyDataSetChanged, so the shown list refreshes only when the caller does.
 */
package com.evmeria.android.ihome;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evmeria.android.ihomehd.R;
import com.evmeria.android.view.MyTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 寄语列表adapter
 */
public final class GuestFeedbackAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * May be null. getCount then reports 0, and addItem creates a new ArrayList on the first add.
	 */
	private List<GuestFeedback> items;

	public GuestFeedbackAdapter(Context context, List<GuestFeedback> items) {
		super();
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	/**
	 * There is no bounds or null check. The framework only asks for positions below getCount,
	 * which is 0 when items is null.
	 */
	private GuestFeedback getFeedbackAt(int position) {
		return items.get(position);
	}

	public void setItems(List<GuestFeedback> items) {
		this.items = items;
	}

	/**
	 * A null item is refused with false. Otherwise the result is whatever List.add returns, true
	 * for an ArrayList.
	 */
	public boolean addItem(GuestFeedback item) {
		if (item != null) {
			if (items == null)
				items = new ArrayList<GuestFeedback>();
			return items.add(item);
		} else {
			return false;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		if (items != null)
			return items.size();
		else
			return 0;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return getFeedbackAt(position);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String content;
		String data;
		MyTextView contentTV;
		TextView dataTV;
		View viewGroup = null;
		GuestFeedback feedback = getFeedbackAt(position);
		// Only 0 picks the guest layout. Every other value, not just 1, gets the team layout and
		// its own view ids.
		if (feedback.getInOrOut() == 0) {
			viewGroup = inflater.inflate(
					R.layout.guestbook_guest_item, null);
			contentTV = (MyTextView) viewGroup
					.findViewById(R.id.user_feedback_tv);
			dataTV = (TextView) viewGroup
					.findViewById(R.id.user_date_tv);
			// The content view is stored as the row's tag, but getView ignores convertView, so
			// every call still inflates a fresh row.
			viewGroup.setTag(contentTV);
		} else {
			viewGroup = inflater.inflate(
					R.layout.guestbook_team_item, null);
			contentTV = (MyTextView) viewGroup
					.findViewById(R.id.team_reply_tv);
			dataTV = (TextView) viewGroup
					.findViewById(R.id.team_date_tv);
			viewGroup.setTag(contentTV);
		}
		// A message with no create time shows an empty date instead of failing on null.
		data = "";
		if (feedback.getCreateTime() != null)
			data = feedback.getCreateTime();
		content = feedback.getContent();
		contentTV.setText(content);
		// Every single space becomes two, so a date and a time joined by one space show with a
		// wider gap.
		dataTV.setText(data.replace(" ", "  "));
		return viewGroup;
	}
}
