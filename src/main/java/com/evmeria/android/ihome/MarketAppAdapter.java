/*
 * Supplies rows to the market chooser dialog from a list of AppLauncherInfo. Each row shows the
 * app's icon and label. The row's position doubles as its id, and MarketAppClickListener uses the
 * same index to pick the package to launch.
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

final class MarketAppAdapter extends BaseAdapter {

    final ArrayList items;

    final Activity activity;

    MarketAppAdapter(ArrayList items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        // The count reads the shared list live, so changes to it appear the next time the dialog
        // asks.
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Position is the only id, since items carry no stable key.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        AppLauncherInfo appLauncherInfo = (AppLauncherInfo) items.get(position);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View alert_listitem_view = inflater.inflate(R.layout.alert_listitem, null);
        ImageView alert_listitem_icon = (ImageView) alert_listitem_view.findViewById(R.id.alert_listitem_icon);
        alert_listitem_icon.setImageDrawable(appLauncherInfo.icon);
        TextView alert_listitem_text = (TextView) alert_listitem_view.findViewById(R.id.alert_listitem_text);
        alert_listitem_text.setText(appLauncherInfo.label);
        return alert_listitem_view;
    }
}
