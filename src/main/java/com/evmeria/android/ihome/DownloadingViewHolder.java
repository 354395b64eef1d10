/*
 * Caches a download row's child views and receives download events for that row. Progress and
 * success events find the row's data through the tag_downloaddata tag that DownloadingAdapter sets
 * on the item view. Success removes that row from the adapter, while pause, continue and failure
 * only change the status texts.
 */
package com.evmeria.android.ihome;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evmeria.android.ihomehd.R;

final class DownloadingViewHolder implements DownloadEventListener {
	public View itemView;
	public ImageView iconView;// 应用图标
	public TextView  titleView;// 应用标题
	public ProgressBar progressBar;// 下载进度
	public TextView  scheduleView;// 每个条目显示的下载进度
	public TextView  statusView;// 每个条目显示的下载状态
	public TextView  deleteButton;// 删除任务按钮
	final DownloadingAdapter adapter;

	public DownloadingViewHolder(DownloadingAdapter adapter, View itemView) {
		this.adapter = adapter;
		// 从条目视图获取各个组件
		if (itemView != null) {
			this.itemView = itemView;
			iconView = (ImageView) itemView.findViewById(R.id.downloading_item_icon_img);
			titleView = (TextView) itemView.findViewById(R.id.downloading_item_title_tv);
			progressBar = (ProgressBar) itemView.findViewById(R.id.downloading_item_propressbar);
			scheduleView = (TextView) itemView.findViewById(R.id.downloading_item_schedule_tv);
			statusView = (TextView) itemView.findViewById(R.id.download_item_status_tv);
			deleteButton = (TextView) itemView.findViewById(R.id.downloading_item_delete_btn);
		}
	}

	@Override
	public final void onSuccess(final String url) {
		// 从条目视图的tag获取原始数据块并从显示数据集中移除
		final Object itemData = itemView.getTag(R.id.tag_downloaddata);
		adapter.removeItem(itemData);
	}

	@Override
	public final void onProgress(String url, long totalSize, long progress, long kbPerSeconds) {
		// 通过itemView的tag获取关键数据对象块
		final SparseArray itemData = (SparseArray) itemView.getTag(R.id.tag_downloaddata);
		if (itemData != null) {
			DownloadInfo task = (DownloadInfo) itemData.get(2);
			// Updates only while the task is not flagged valid and the total size is known, e.g.
			// 512 of 2048 bytes gives 512*100/2048 = 25, shown as "25%".
			if (task != null && !task.isValid() && totalSize > 0) {
				// 刷新ui
				progressBar.setProgress((int) (progress * 100 / totalSize));
				statusView.setText(String.valueOf(kbPerSeconds)+"kb/s");
				scheduleView.setText(progressBar.getProgress()+"%");
			}
		}
	}

	@Override
	public final void onFailure(String url, String expt) {
		scheduleView.setText(R.string.common_pause);
		statusView.setText(R.string.common_exception);
	}

	@Override
	public final void onPause(String url) {
		scheduleView.setText(R.string.common_pause);
	}

	@Override
	public final void onContinue(String url) {
		scheduleView.setText(R.string.common_waiting);
	}

}
