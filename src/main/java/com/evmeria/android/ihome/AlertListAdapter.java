/*
 * Supplies the rows of the desktop-choice list from a shared list of AppLauncherInfo entries, each
 * shown as its icon and label. Positions index straight into that list, so a click handler given
 * the same list maps a tapped row back to its entry.
 */
package com.evmeria.android.ihome;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmeria.android.ihomehd.AccountActivity;
import com.evmeria.android.ihomehd.R;

import java.util.ArrayList;

/**
 * 选择桌面时的list列表
 */
public final class AlertListAdapter extends BaseAdapter {
	final AccountActivity activity;
	/**
	 * Raw list whose elements must all be AppLauncherInfo, or the cast in getView throws
	 * ClassCastException.
	 */
	final ArrayList items;

	public AlertListAdapter(AccountActivity activity, ArrayList items) {
		this.activity = activity;
		this.items = items;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return items.size();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		// The id is just the position, so it follows the entry only while the list order stays
		// unchanged.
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
		AppLauncherInfo info = (AppLauncherInfo) items.get(position);
		// inflate
		View ret = LayoutInflater.from(this.activity).inflate(
				R.layout.alert_listitem, null);
		// setui
		ImageView iconIV = (ImageView) ret
				.findViewById(R.id.alert_listitem_icon);
		iconIV.setImageDrawable(info.icon);

		TextView labelTV = (TextView) ret.findViewById(R.id.alert_listitem_text);
		labelTV.setText(info.label);

		return ret;
	}
}
