/*
 * List adapter for in-progress downloads. Each row is a SparseArray whose slot 1 is the app
 * JsonMap and slot 2 its DownloadInfo; getView binds them, tags the row and its delete button, and
 * wires the shared delete and pause/resume listeners. Rows leave through removeItem, which both
 * ConfirmDeleteListener and the holder's onSuccess call. Size changes go to the external
 * ItemChangeListener: onDataChanged when the list becomes empty, onPositionChanged with the new
 * size otherwise.
 */
package com.evmeria.android.ihome;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.core.MyApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public final class DownloadingAdapter extends BaseAdapter implements ItemChangeListener {
	Context context;// 上下文对象
	private LayoutInflater inflater;// 布局对象
	/**
	 * Assigned only by setItems; getCount reports 0 while it is null.
	 */
	private ArrayList<SparseArray<Object>> items;// 显示数据
	private ItemChangeListener callback;// 适配器内外部通信

	public DownloadingAdapter(Context mContext,ItemChangeListener listener) {
		context  = mContext;
		inflater = LayoutInflater.from(mContext);
		callback = listener;
		new ArrayList<SparseArray<Object>>();
	}

	@Override
	public final void onDataChanged() {
		if (callback != null) callback.onDataChanged();
	}

	@Override
	public final void onPositionChanged(int position) {
		if (callback != null) callback.onPositionChanged(position);
	}

	/**
	 * A null list is ignored and the current one kept. The list is held by reference, so later
	 * changes by the caller change the rows shown.
	 */
	public final void setItems(ArrayList<SparseArray<Object>> list) {
		if (list == null) return;
		items = list;
		if (items.size() == 0) onDataChanged(); else onPositionChanged(items.size());
		notifyDataSetChanged();
	}

	/**
	 * Matches with equals, so it finds the same row object the delete button or holder carries;
	 * returns false for null or an absent row without notifying anyone.
	 */
	public final  boolean removeItem(Object object) {
		if (object == null) return false;
		if (items.remove(object)) {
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
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View itemView, ViewGroup parent) {
		if(itemView == null) itemView = inflater.inflate(R.layout.downloading_item, null);
		// 获取数据
		SparseArray<Object> itemData = (SparseArray<Object>) getItem(position);
		JsonMap appInfo              = (JsonMap) itemData.get(1);		
		DownloadInfo task            = (DownloadInfo) itemData.get(2);

		// 创建ViewHolder
		DownloadingViewHolder holder = new DownloadingViewHolder(this, itemView);
		// 刷新已下载进度
		if (task.isValid())  holder.scheduleView.setText(R.string.common_pause);
		else 				 holder.scheduleView.setText(R.string.common_waiting);
		// Progress is always taken from the task, so a recycled view shows this row's value.
		holder.progressBar.setProgress(task.getProgress());
		// 将相关数据绑定到视图
		String dAppUrl = appInfo.getString("app_download_url");
		// The plain tag is whatever DownloadTaskRegistry returns for the URL. The keyed tags give
		// listeners the position, the row data and the holder, which is rebuilt on every call,
		// even for a recycled view.
		itemView.setTag(DownloadTaskRegistry.getTagForUrl(dAppUrl));
		itemView.setTag(R.id.tag_download_position, position);
		itemView.setTag(R.id.tag_downloaddata, itemData);
		itemView.setTag(R.id.tag_download_callback, holder);
		// 应用数据绑定到视图
		holder.iconView.setTag(appInfo);
		String dAppIcon = appInfo.getString("app_icon_url");
		if (!StringUtils.isEmpty(dAppIcon))	ImageLoader.getInstance().displayImage(dAppIcon, holder.iconView, MyApplication.getInstance().getDefaultIconOptions());
		holder.titleView.setText(appInfo.getString("app_name_label"));
		holder.deleteButton.setTag(dAppUrl);
		holder.deleteButton.setTag(R.id.tag_download_position, position);
		holder.deleteButton.setTag(R.id.tag_downloaddata, itemData);
		holder.deleteButton.setTag(R.id.tag_download_callback, holder);
		// 点击事件：删除、暂停下载任务
		holder.deleteButton.setOnClickListener(deleteClickListener);
		itemView.setOnClickListener(pauseClickListener);
		return itemView;
	}

	
	/**
	 * Built once per adapter and shared by every row; they find their row through the view tags
	 * set in getView.
	 */
	private View.OnClickListener deleteClickListener      = new DeleteClickListener(this);//删除
	private PauseResumeClickListener pauseClickListener   = new PauseResumeClickListener(this);//暂停/继续下载
}
