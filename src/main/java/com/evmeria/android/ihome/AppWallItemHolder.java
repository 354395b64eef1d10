/*
 * Holds the views of one app wall cell and reacts to download and install events for its record.
 * The record is read from the cell's tag_appdata tag, which the adapter sets, and is the same
 * SparseArray held in the adapter's list, so changing its keys and calling notifyDataSetChanged
 * rebinds the cell in its new state: a finished download turns type 1 into 2, and onData turns a
 * record into type 3.
 */
package com.evmeria.android.ihome;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmeria.android.ihomehd.R;
import com.evmeria.android.view.RoundProgressBar;

import java.io.File;

public final class AppWallItemHolder implements DownloadEventListener, PushResultCallback {

	final AppWallGridAdapter adapter;
	ImageView continueIcon;
	ImageView deleteIcon;
	ImageView downloadBackground;
	RoundProgressBar progressBar;
	ImageView iconView;
	View itemView;
	TextView titleView;

	public AppWallItemHolder(AppWallGridAdapter appWallGridAdapter, View view) {
		this.adapter = appWallGridAdapter;
		this.itemView = view;
		this.iconView = ((ImageView) view.findViewById(R.id.appwall_item_img));
		this.titleView = ((TextView) view.findViewById(R.id.appwall_item_text));
		this.downloadBackground = ((ImageView) view.findViewById(R.id.market_item_downbg_img));
		this.progressBar = ((RoundProgressBar) view.findViewById(R.id.market_item_progress_pause_bar));
		this.continueIcon = ((ImageView) view.findViewById(R.id.market_item_continue_img));
		this.deleteIcon = ((ImageView) view.findViewById(R.id.appwall_item_del));
	}

	@Override
	public final void onData(AppLauncherInfo appInfo) {
		// A null info is ignored; otherwise the record becomes an app entry, and the package name
		// under key 8 makes moveItem persist its index.
		if (appInfo != null) {
			SparseArray<Object> itemData = (SparseArray<Object>) this.itemView
					.getTag(R.id.tag_appdata);
			itemData.put(4, Integer.valueOf(3));
			itemData.put(8, appInfo.packageName);
			itemData.put(7, appInfo);
			this.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public final void onSuccess(String url) {
		AppLauncherInfo appInfo = null;
		String apkPath;
		if ("apk".equals("apk"))
			apkPath = AppConfig.apkDirPath + HashUtil.buildFileName(url);
		else
			apkPath = null;
		if (!StringUtils.isEmpty(apkPath)) {
			File apkFile = new File(apkPath);
			if (apkFile.exists() && !apkFile.isDirectory()) {
				try {
					// Parse failures are printed and leave appInfo null, which sends control to
					// the delete branch.
					appInfo = AppUtils.loadApkInfo(this.adapter.context, apkFile.getAbsolutePath());
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (appInfo != null) {
					SparseArray<Object> itemData = (SparseArray<Object>) this.itemView
							.getTag(R.id.tag_appdata);
					itemData.put(4, Integer.valueOf(2));
					itemData.put(6, new Object[] { apkFile.getAbsolutePath(), appInfo });
					itemData.put(8, appInfo.packageName);
					this.adapter.notifyDataSetChanged();
				} else {
					// the downloaded file is not a readable apk
					apkFile.delete();
				}
			}
		}
	}

	@Override
	public final void onProgress(String downloadUrl, long totalSize, long currentSize, long speed) {
		// Updates only when the size is known and the registry's DownloadInfo exists and is not
		// valid; the percentage uses long arithmetic, so 30000000 of 120000000 bytes gives 25.
		if (totalSize > 0L) {
			DownloadInfo downloadInfo = DownloadTaskRegistry.getDownloadInfo(downloadUrl);
			if ((downloadInfo != null) && (!downloadInfo.isValid())) {
				this.titleView.setText(R.string.common_downloading);
				this.progressBar.setProgress((int) (100L * currentSize / totalSize));
			}
		}
	}

	@Override
	public final void onFailure(String downloadUrl, String message) {
		this.continueIcon.setVisibility(View.VISIBLE);
		this.progressBar.setVisibility(View.GONE);
	}

	@Override
	public final void onPause(String downloadUrl) {
		this.titleView.setText(R.string.common_pause_new);
		this.continueIcon.setImageResource(R.drawable.appwall_pause);
		this.continueIcon.setVisibility(View.VISIBLE);
		this.progressBar.setVisibility(View.VISIBLE);
		this.progressBar.setShowText(false);
	}

	@Override
	public final void onContinue(String downloadUrl) {
		this.titleView.setText(R.string.common_waiting_download);
		this.continueIcon.setVisibility(View.GONE);
		this.progressBar.setVisibility(View.VISIBLE);
		this.progressBar.setShowText(true);
	}

	@Override
	public final void onFail(String downloadUrl) {
		// Removes the cell's record from the adapter only when a URL is given; removeItem
		// refreshes the grid.
		if (!StringUtils.isEmpty(downloadUrl))
			this.adapter.removeItem(this.itemView.getTag(R.id.tag_appdata));
	}
}
