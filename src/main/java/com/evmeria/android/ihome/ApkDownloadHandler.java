/*
 * Runs on the looper of the thread that built the download task and applies its messages to that
 * task's notification and service. Message 1 carries total bytes in arg1 and downloaded bytes in
 * arg2; message -1 ends the task.
 */
package com.evmeria.android.ihome;

import android.os.Handler;
import android.os.Message;

import com.evmeria.android.ihomehd.R;
import com.evmeria.android.utils.download.UpdateApkService;

final class ApkDownloadHandler extends Handler {
	final ApkDownloadThread task;

	ApkDownloadHandler(ApkDownloadThread t) {
		task = t;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {

		case 1:
			if (UpdateApkService.getShowNotification(task.service)) {
				task.notification.contentView.setProgressBar(R.id.notifycation_download_prob, msg.arg1, msg.arg2, false);
				// Percent is downloaded over total times 100: 2048 of 8192 shows the service's
				// format of 25.0 followed by "%".
				task.notification.contentView.setTextViewText(R.id.notifycation_download_percent_tv, UpdateApkService.getDecimalFormat(task.service).format(
						msg.arg2 * 1.0F / msg.arg1 * 100.0F)
						+ "%");
				UpdateApkService.getNotificationManager(task.service).notify(task.notifyId, task.notification);
			}
			break;

		case -1:
			task.handler.removeMessages(1);
			if (UpdateApkService.getShowNotification(task.service)) {
				UpdateApkService.getNotificationManager(task.service).cancel(task.notifyId);
			}
			// Removing the url lets the same file be requested again; stopSelf with this startId
			// stops the service only if no later start request arrived.
			UpdateApkService.getDownloadingUrls(task.service).remove(task.url);
			task.service.stopSelf(task.startId);
			break;

		default:
			break;
		}
	}
}
