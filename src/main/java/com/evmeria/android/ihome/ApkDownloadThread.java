/*
 * Downloads one APK over HTTP into filePath, replacing any file already there, and posts progress
 * and an end message to an ApkDownloadHandler. That handler lives on the thread that built this
 * object, so the notification and service are only touched there. After a full download it may
 * rename the file to the app's update path, restart the app, broadcast success and open the
 * installer. Every path through run ends by sending message -1, which cancels the notification and
 * stops the service for this startId.
 */
package com.evmeria.android.ihome;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.core.MyApplication;
import com.evmeria.android.utils.download.UpdateApkService;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.Random;

public final class ApkDownloadThread extends Thread {
	private int contentLength = 0;
	private String filePath;
	final UpdateApkService service;
	private int downloadedBytes = 0;
	int startId;
	final String url;
	int notifyId = 10000;
	Notification notification = null;
	private boolean broadcastOnFinish = false;
	/**
	 * Created in the field initializer, so it binds to the Looper of the thread running the
	 * constructor, not to this download thread.
	 */
	Handler handler = new ApkDownloadHandler(this);

	public ApkDownloadThread(UpdateApkService service, String url, String filePath, String appName, int startId, boolean broadcastOnFinish) {
		this.service = service;
		this.url = url;
		this.filePath = filePath;
		this.broadcastOnFinish = broadcastOnFinish;
		this.startId = startId;

		// Random 0 to 999 plus 10000 plus the current millisecond 0 to 999 plus startId, i.e.
		// 10000 to 11998 + startId.
		notifyId = new Random().nextInt(1000) + 10000 + Calendar.getInstance().get(Calendar.MILLISECOND) + startId;// 随机生成一个通知ID
		if (UpdateApkService.getShowNotification(service)) {
			this.notification = new Notification();
			this.notification.icon = R.drawable.ic_launcher;
			this.notification.contentView = new RemoteViews(service.getPackageName(), R.layout.notifycation_download_view);
			this.notification.flags = Notification.FLAG_ONGOING_EVENT;
			// The action includes the current time, so this PendingIntent does not match, and so
			// does not update, one made for another download.
			this.notification.contentIntent = PendingIntent.getBroadcast(service, 0, new Intent(service.getPackageName() + String.valueOf(System.currentTimeMillis())),
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			// 将下载任务的名字设置给Notification
			this.notification.contentView.setTextViewText(R.id.notifycation_download_title_tv, appName);

			UpdateApkService.getNotificationManager(service).notify(notifyId, this.notification);
		}
	}

	@Override
	public final void run() {
		InputStream is = null;
		RandomAccessFile rafile = null;
		HttpURLConnection httpConn = null;
		boolean downloadFailed = false;
		File f = new File(filePath);

		// filePath must contain a '/'; everything before the last one is created as the folder.
		File dirParent = new File(filePath.substring(0, filePath.lastIndexOf("/")));
		if (!dirParent.exists()) {
			dirParent.mkdirs();
		}
		if (f.exists())// 如果当前文件已存在那么删除这个文件
			f.delete();
		try {
			// If the file cannot be created the task ends at once with message -1.
			f.createNewFile();
		} catch (IOException e3) {
			handler.removeMessages(1);
			handler.sendEmptyMessage(-1);
			return;
		}

		try {
			// Mode "rwd" writes each block's content through to storage.
			rafile = new RandomAccessFile(f, "rwd");
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
			handler.removeMessages(1);
			handler.sendEmptyMessage(-1);
		}

		try {
			URL myURL = new URL(url);
			httpConn = (HttpURLConnection) myURL.openConnection();// 建立连接
			httpConn.setConnectTimeout(10000);// 设置网络连接超时的时间为10秒
			httpConn.setInstanceFollowRedirects(true);// 设置应用程序是否自动执行HTTP重定向
			httpConn.setRequestMethod("GET");// 设置请求方式
			is = httpConn.getInputStream();// 联接输入流

			// 抓取数据并写入文件
			contentLength = httpConn.getContentLength();
			// Reads 4 KB at a time.
			byte[] buf = new byte[1024 << 2];
			int len = 0;
			int notifiyCount = 0;
			// The first progress message goes out after 17 reads, then one every 16 reads, about
			// 64 KB apart.
			while ((len = is.read(buf)) != -1) {
				rafile.write(buf, 0, len);
				this.downloadedBytes += len;
				// 每读取16次才刷新一次进度
				if (notifiyCount > 15) {
					Message msg = handler.obtainMessage(1, contentLength, downloadedBytes);
					handler.sendMessage(msg);
					notifiyCount = 0;
				}
				notifiyCount++;
			}
		} catch (Exception e) {
			// 下载异常
			if (this.broadcastOnFinish) {
				// Failure is reported by local broadcast with "commend" -1, the same action and
				// url key the success case uses with 1.
				Intent intent = new Intent();
				intent.setAction("com.evmeria.android.utils.download.UpdateApkService.20121113");
				intent.putExtra("url", this.url);
				intent.putExtra("commend", -1);
				MyApplication.getInstance().sendLocalBroadcast(intent);
			}
			handler.removeMessages(1);
			handler.sendEmptyMessage(-1);
			downloadFailed = true;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					handler.removeMessages(1);
					handler.sendEmptyMessage(-1);
					e.printStackTrace();
				}
			}

			try {
				rafile.close();
				httpConn.disconnect();

			} catch (Exception e) {
				handler.removeMessages(1);
				handler.sendEmptyMessage(-1);
				e.printStackTrace();
			}
			try {
				// 下载异常时不做完成处理
				if (!downloadFailed && (this.contentLength < 0 || downloadedBytes == this.contentLength)) {

					// Completion needs no failure and either an unknown length (negative content
					// length) or exactly the advertised byte count.
					if (UpdateApkService.getDefaultPathUsed(service)) {
						// 重命名文件
						File file = new File(AppConfig.apkDownloadPath);
						// filePath follows the rename only if it succeeded, so the installer below
						// opens whichever file exists.
						if (f.renameTo(file)) filePath = file.getAbsolutePath();
					}
					if ("selfStarting".equals(UpdateApkService.getFlag(service))) {// 数据下载完成后启动应用

						HomeUtils.startAppAgent(service, 2);
					}
					if (this.broadcastOnFinish) {
						Intent intent = new Intent();
						intent.setAction("com.evmeria.android.utils.download.UpdateApkService.20121113");
						intent.putExtra("url", this.url);
						intent.putExtra("commend", 1);
						MyApplication.getInstance().sendLocalBroadcast(intent);
					}
					// The installer opens when notifications are shown, or whenever the file went
					// to a custom path.
					if (UpdateApkService.getShowNotification(service) || !UpdateApkService.getDefaultPathUsed(service)) {
						// 下载完成后安装
						Uri temp = Uri.fromFile(new File(filePath));
						AppUtils.installApk(temp);

					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Sent on every run, success or not, so the handler always ends the task.
				handler.removeMessages(1);
				handler.sendEmptyMessage(-1);
			}

		}
	}
}
