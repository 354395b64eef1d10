/*
 * List adapter for downloaded APKs that are not yet installed. Each row is a SparseArray with the
 * APK path in slot 2 and its AppLauncherInfo in slot 3. getView shows the label, icon and file
 * size, and tags the row and both buttons with position, data and holder so
 * UninstalledClickListener can act on them. removeItem updates AppConfig.installedCount and tells
 * the external ItemChangeListener whether the list is now empty or what its new size is.
 */
package com.evmeria.android.ihome;

import android.app.Activity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evmeria.android.ihomehd.R;

import java.io.File;
import java.util.ArrayList;

public final class UninstalledAdapter extends BaseAdapter implements ItemChangeListener {
	private LayoutInflater inflater;// 布局对象
	private ArrayList<SparseArray<Object>> items;// 显示数据
	private ItemChangeListener callback;// 适配器内外部通信
	Activity activity;

	public UninstalledAdapter(Activity activity,ItemChangeListener listener) {
		this.activity = activity;
		callback = listener;
		inflater = LayoutInflater.from(activity);
		// Starts empty, so getCount is 0 before setItems; setItems ignores null and keeps the list
		// it is given by reference.
		items = new ArrayList<SparseArray<Object>>();
	}

	@Override
	public final void onDataChanged() {
		if (callback != null) callback.onDataChanged();
	}

	@Override
	public final void onPositionChanged(int position) {
		if (callback != null) callback.onPositionChanged(position);
	}

	public final void setItems(ArrayList<SparseArray<Object>> items) {
		if (items == null)  return;
		this.items = items;
		if (items.size() == 0) onDataChanged(); else onPositionChanged(items.size());
		notifyDataSetChanged();
	}

	public final boolean removeItem(Object object) {
		if (object != null && items != null && items.remove(object)) {			
			// This count is updated here only on removal; setItems does not touch it.
			AppConfig.installedCount = items.size();// 未安装应用的数量
			if (items.size() == 0) onDataChanged(); else onPositionChanged(items.size());
			notifyDataSetChanged();		
			return true;
		}
		return false;
	}

	@Override
	public final int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public final Object getItem(int i) {
		return getItemData(i);
	}

	@Override
	public final long getItemId(int p) {
		return p;
	}

	@Override
	public final View getView(int position, View v, ViewGroup parent) {
		if(v == null) v = inflater.inflate(R.layout.uninstalled_item_view, null);
		// 创建ViewHolder
		UninstalledViewHolder holder = new UninstalledViewHolder(this, v);	 
		SparseArray<Object> itemData = getItemData(position);
		// 获取数据
		String filePath = (String)itemData.get(2);
		AppLauncherInfo appInfo = (AppLauncherInfo)itemData.get(3);
		// The plain tag is the package name; the keyed tags are set by bindTags.
		v.setTag(appInfo.packageName);
		
		// The holder is built fresh on each call, also for recycled views, and bindTags stores it
		// on the row and on both buttons.
		bindTags(v, position, itemData, holder);
		holder.titleView.setText(appInfo.label.toString().trim());
		
		File file = new File(filePath);//安装包文件对象
		String fileSizeStr = "";
		// Size is shown in megabytes with two decimals, e.g. 3145728 bytes gives 3.00MB; a missing
		// file shows an empty text.
		if (file.exists()) {
			fileSizeStr = String.format("%.2f",file.length()/1024.0f/1024f)+"MB";
		}
		holder.fileSizeView.setText(fileSizeStr);
		holder.iconView.setImageDrawable(appInfo.icon);
		bindTags(holder.installButton, position, itemData, holder); 
		holder.installButton.setOnClickListener(clickListener);
		bindTags(holder.removeButton, position, itemData, holder);
		holder.removeButton.setOnClickListener(clickListener);
		return v;
	}
	
	/**
	 * Sets the same three keyed tags on any view, so the listener can read the row from whichever
	 * button was pressed.
	 */
	private static void bindTags(View convertView, int position, SparseArray<Object> itemData,UninstalledViewHolder holder) {
		convertView.setTag(R.id.tag_install_position, position);
		convertView.setTag(R.id.tag_insatlldata, itemData);
		convertView.setTag(R.id.tag_insatll_callback, holder);
	}
	
	private SparseArray<Object> getItemData(int position) {
		return items.get(position);
	}
	private View.OnClickListener clickListener = new UninstalledClickListener(this);
}
