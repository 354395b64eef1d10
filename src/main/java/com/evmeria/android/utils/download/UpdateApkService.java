/*
 * Started service that runs APK downloads. It checks each start intent's extras, fills in a
 * default save path and name when they are missing, and hands the request to a new
 * ApkDownloadThread with this service and the start id. Its private state is exposed to other
 * classes only through the static getters, and each new request overwrites the notification
 * setting and the flag string.
 */
package com.evmeria.android.utils.download;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.webkit.URLUtil;

import com.evmeria.android.ihome.StringUtils;
import com.evmeria.android.ihome.AppConfig;
import com.evmeria.android.ihome.ApkDownloadThread;
import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.core.MyApplication;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class UpdateApkService extends Service {

	/**
	 * Urls already handed to a download thread; a start request for a url in this list only shows
	 * a toast.
	 */
	private final ArrayList<String> downloadingUrls = new ArrayList<String>();
	private boolean defaultPathUsed = false;
	private NotificationManager notificationManager = null;
	private boolean showNotification = false;
	private String flag = null;
	/**
	 * Pattern #0 prints no fraction digits, so 42.7 formats as 43.
	 */
	private DecimalFormat decimalFormat = new DecimalFormat("#0");
	

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients can only start this service, not bind to it.
		return null;
	}

	@Override
	public void onCreate() {
		// 通知管理器的初始化
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		// 如果显示通知，销毁时清除所有通知
		if (showNotification) {
			notificationManager.cancelAll();
		}
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent == null) {
			// stopSelf(startId) stops the service only when startId is the latest start, so a
			// rejected older request cannot end it while newer starts are pending.
			stopSelf(startId);
		} else {
			Bundle bundle = intent.getExtras();
			if (bundle == null) {
				stopSelf(startId);
			} else {
				// 取得参数
				showNotification = bundle.getBoolean("isNotification");
				flag = bundle.getString("flag");
				String url = bundle.getString("url_apk");
				String appName = bundle.getString("title");
				String filePath = bundle.getString("filepath");
				// 判断在下载列表里是否已存在
				if (downloadingUrls.contains(url)) {
					MyApplication.showToast(appName + MyApplication.getResString(R.string.common_downloadedapk));
				} else {
					if (StringUtils.isEmpty(filePath)) {
						// Notified downloads go to the APK folder by default, silent ones to the
						// temp folder.
						filePath = showNotification ? AppConfig.apkDownloadPath : AppConfig.downloadTempPath;
						defaultPathUsed = true;
					}
					// url判断
					if (StringUtils.isEmpty(url)) {
						stopSelf(startId);
					} else if (!URLUtil.isValidUrl(url)) {
						stopSelf(startId);
					} else {// 判断应用名称
						if (StringUtils.isEmpty(appName)) {
							try {
								appName = url.substring(url.lastIndexOf("/") + 1, url.length());
							} catch (Exception e) {
								e.printStackTrace();
								appName = MyApplication.getResString(R.string.common_downloading_xxx);
							}
						}
						boolean sendBroadcast = bundle.getBoolean("sendBoast",false);
						// 添加到下载列表
						downloadingUrls.add(url);
						// 开始下载
						new ApkDownloadThread(this, url, filePath, appName, startId,sendBroadcast).start();
					}
				}
			}
		}
		// If the process is killed, the system does not restart the service just to redeliver
		// these requests.
		return START_NOT_STICKY;
	}

	public static boolean getShowNotification(UpdateApkService ser) {
		return ser.showNotification;
	}

	public static NotificationManager getNotificationManager(UpdateApkService ser) {
		return ser.notificationManager;
	}

	public static ArrayList getDownloadingUrls(UpdateApkService ser) {
		return ser.downloadingUrls;
	}

	public static DecimalFormat getDecimalFormat(UpdateApkService ser) {
		return ser.decimalFormat;
	}

	public static String getFlag(UpdateApkService ser) {
		return ser.flag;
	}

	public static boolean getDefaultPathUsed(UpdateApkService ser) {
		return ser.defaultPathUsed;
	}

}
