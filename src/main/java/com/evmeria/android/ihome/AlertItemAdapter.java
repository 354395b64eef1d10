/*
 * Adapts a list of AppLauncherInfo entries into rows of icon plus label for an AdapterView on the
 * wall activity. Count and item come straight from the list, and the position doubles as the id.
 * getView inflates a new row for every call and fills it from the entry at that position.
 */
package com.evmeria.android.ihome;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmeria.android.ihomehd.AppWallActivity;
import com.evmeria.android.ihomehd.R;

import java.util.ArrayList;

public final class AlertItemAdapter extends BaseAdapter {

    final AppWallActivity activity;
    /**
     * Raw list whose elements must all be AppLauncherInfo, or getView throws ClassCastException;
     * the caller's list is kept as passed, so later changes show on the next getCount.
     */
    final ArrayList items;

    public AlertItemAdapter(AppWallActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The id is only the position, so it shifts when items move; hasStableIds keeps
        // BaseAdapter's default of false.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        AppLauncherInfo appLauncherInfo = (AppLauncherInfo) items.get(position);

        // convertView is ignored, so no row is reused; with a null root the layout's own root
        // layout params are not resolved against parent.
        View alertListItem = LayoutInflater.from(activity).inflate(R.layout.alert_listitem, null);

        ImageView icon = (ImageView)alertListItem.findViewById(R.id.alert_listitem_icon);
        icon.setImageDrawable(appLauncherInfo.icon);

        TextView text = (TextView)alertListItem.findViewById(R.id.alert_listitem_text);
        text.setText(appLauncherInfo.label);

        return alertListItem;
    }
}
