/*
 * Row-tap handler for downloads that toggles a task by its valid flag. A valid task is flagged
 * invalid and given to DownloadManager.addTask; otherwise it is flagged valid and paused by the
 * app's download URL. The flag flips and the list refreshes before the manager call, so getView
 * picks up the new label at once.
 */
package com.evmeria.android.ihome;

import android.util.SparseArray;
import android.view.View;

import com.evmeria.android.ihomehd.R;

final class PauseResumeClickListener implements View.OnClickListener {
	final DownloadingAdapter adapter;

	PauseResumeClickListener(DownloadingAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View view) {
		SparseArray itemData = (SparseArray) view.getTag(R.id.tag_downloaddata);
		if (itemData != null) {
			DownloadInfo task   = (DownloadInfo) itemData.get(2);
			JsonMap appData     = (JsonMap) itemData.get(1);
			if (task.isValid()) {
				task.setValid(false);
				adapter.notifyDataSetChanged();
			    DownloadManager.getInstance().addTask(task);
			}else{
				task.setValid(true);
				adapter.notifyDataSetChanged();
				DownloadManager.getInstance().pauseTask(appData.getString("app_download_url"));
			}			
		}
	}
}
