/*
 * Reads the item data stored on the tapped cell's tag and acts on its state: 1 starts or pauses a
 * download, 2 opens the installer for a downloaded APK, 3 plays a scale animation whose listener
 * launches the app.
 */
package com.evmeria.android.ihome;

import android.net.Uri;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import com.evmeria.android.ihomehd.AppWallActivity;
import com.evmeria.android.ihomehd.R;

import java.io.File;

/**
 * Handles taps on wall items by the state at index 4 of the item tag.
 */
public final class AppWallTileClickListener implements AdapterView.OnItemClickListener {
	
	final AppWallActivity activity;
	
	final int position;
	
	public AppWallTileClickListener(final AppWallActivity activity, final int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, final int pos, final long id) {
		// The dialog is dismissed on every tap, even taps on cells that carry no item data.
		AppWallActivity.dismissDialogAndResume(this.activity, AppWallActivity.getDialog(this.activity));
		// A SparseArray keyed by small indices: 4 holds the state, 5 the download pair, 6 the APK
		// path array, 7 the launcher info.
		final SparseArray<Object> object = (SparseArray<Object>) view.getTag(R.id.tag_appdata);
		if (object == null) {
			return;
		}

		// States other than 1, 2 and 3 do nothing beyond the dialog dismissal above.
		switch ((Integer) object.get(4)) {
		case 1:
			//下载中的操作
			final Object[] obj1 = (Object[]) object.get(5);
			// Index 5 holds {JsonMap app data, DownloadInfo}.
			if (obj1 == null) return;
			final JsonMap dataMap1 = (JsonMap) obj1[0];
			final DownloadInfo info = (DownloadInfo) obj1[1];
			if (dataMap1 == null || info == null) return;
			// An empty download url makes the tap do nothing, whatever the info's valid flag.
			final String url1 = dataMap1.getString("app_download_url");
			if (!StringUtils.isEmpty(url1)) {
				// A valid info starts the download and turns invalid; an invalid one pauses and
				// turns valid. The task is added even with no callback tag, but a pause needs one.
				if (info.isValid()) {
					final DownloadEventListener callBack = (DownloadEventListener) view.getTag(R.id.tag_app_callback);
					if (callBack != null) {
						info.setValid(false);
						callBack.onContinue(url1);
					}
					final DownloadManager manager = DownloadManager.getInstance();
					// Only the shared DownloadManager instance queues the task; here the item only
					// hands it the info.
					manager.addTask(info);
				} else {
					final DownloadEventListener callBack = (DownloadEventListener) view.getTag(R.id.tag_app_callback);
					if (callBack != null) {
						info.setValid(true);;
						callBack.onPause(url1);
						final DownloadManager manager = DownloadManager.getInstance();
						manager.pauseTask(url1);
					}
				}
			}
			break;
		case 2:
			//已下载未安装的操作
			final Object[] obj2 = (Object[]) object.get(6);
			// Index 6 holds {local APK path}; the tap opens the installer for that file.
			if (obj2 == null) return;
			final String localPath = (String) obj2[0];
			if (!StringUtils.isEmpty(localPath)) {
				// Opens the installer for the local file; nothing is checked here about whether it
				// still exists.
				AppUtils.installApk(Uri.fromFile(new File(localPath)));
			}
			break;
		case 3:
			//安装完成的操作
			final AppLauncherInfo infoTemp = (AppLauncherInfo) object.get(7);
			// A null launcher info means the tap is ignored.
			if (infoTemp != null) {
				// The scale animation is loaded once and shared. Its listener is replaced on each
				// tap, so its end launches the item tapped last.
				if (AppWallActivity.getItemScaleAnim(this.activity) == null) {
					AppWallActivity.setItemScaleAnim(this.activity, AnimationUtils.loadAnimation(this.activity, R.anim.item_gv_scale));
					AppWallActivity.getItemScaleAnim(this.activity).setFillBefore(true);
				}
				// LaunchAnimationListener receives this listener and the tapped item's info, so
				// the launch waits for the animation's end.
				AppWallActivity.getItemScaleAnim(this.activity).setAnimationListener(new LaunchAnimationListener(this, infoTemp));
				view.startAnimation(AppWallActivity.getItemScaleAnim(this.activity));
			}
			break;
		default:
			break;
		}
	}
}
