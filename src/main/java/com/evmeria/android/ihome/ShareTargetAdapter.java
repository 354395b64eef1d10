/*
 * Supplies the rows of the share chooser dialog, one per AppLauncherInfo, showing each app's icon
 * and label with the alert_listitem layout. Its list is the same one given to
 * ShareTargetClickListener, so a row's position is the index the click listener uses.
 */
package com.evmeria.android.ihome;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmeria.android.ihomehd.R;

import java.util.ArrayList;

final class ShareTargetAdapter extends BaseAdapter {
	final ArrayList<AppLauncherInfo> items;
	final Activity activity;
	
	ShareTargetAdapter(ArrayList<AppLauncherInfo> items, Activity activity) {
		this.items = items;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AppLauncherInfo info = items.get(position);
		// A new row is inflated on every call without a parent, and its icon and label views are
		// then filled from the item at this position.
		convertView = LayoutInflater.from(activity).inflate(R.layout.alert_listitem,
				null);
		ImageView iconview = (ImageView) convertView
				.findViewById(R.id.alert_listitem_icon);
		iconview.setImageDrawable(info.icon);
		TextView labelTextView = (TextView) convertView
				.findViewById(R.id.alert_listitem_text);
		labelTextView.setText(info.label);
		return convertView;
	}
}
