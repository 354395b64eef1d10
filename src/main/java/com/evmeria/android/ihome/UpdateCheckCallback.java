/*
 * Handles the server reply to an update check. It caches the product info in the ihome_product
 * preferences and, when compareVersions of the running and offered versions is negative and the
 * prompt time has passed, prepares a self-started download of the new package through
 * UpdateApkService. The download starts only on network type 1 with mounted storage, and an
 * existing downloaded package is replaced when its version compares lower than the offered one.
 */
package com.evmeria.android.ihome;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.service.CheckUpdateService;
import com.evmeria.android.utils.download.UpdateApkService;

import java.io.File;

/**
 * An API callback for checking updates.
 */
public final class UpdateCheckCallback extends ApiCallback {

	/**
	 * Enclosing service.
	 */
	final CheckUpdateService service;

	/**
	 * Context for preferences.
	 */
	final Context context;

	/**
	 * Creates a new API callback instance.
	 * 
	 * @param service Enclosing service.
	 * @param context Context for preferences.
	 */
	public UpdateCheckCallback(CheckUpdateService service, Context context) {
		this.service = service;
		this.context = context;
	}

	@Override
	public final void onStart() {
		super.onStart();
	}

	@Override
	public final void onResponse(ApiResponse response) {
		// Runs before any status check, so the app agent is started for every response, including
		// failures.
		HomeUtils.startAppAgent(service,1);
		// Handle general errors.
		if (response.status != ApiError.NORMAL || !response.isSuccess())
			return;

		// Read the data.
		JsonMap data = response.getData();
		if (data == null)
			return;

		JsonMap prodoct_info = (JsonMap) data.get("product_info");
		if ( prodoct_info == null)
			return;
		SharedPreferences preferences = context.getSharedPreferences(
				"ihome_product", 0);
		// commit writes synchronously; every field is rewritten on each successful reply,
		// including product_upgrade taken from the outer data.
		preferences
				.edit()
				.putString("prd_version",
						prodoct_info.getString("prd_version"))
				.putString("prd_size", prodoct_info.getString("prd_size"))
				.putString("new_feature", prodoct_info.getString("new_feature"))
				.putString("prd_download_url",
						prodoct_info.getString("prd_download_url"))
				.putString("product_upgrade",
						data.getString("product_upgrade")).commit();
		
		
		// Defaults to -1 when never stored, so any current time passes the check below.
		long promptTime = preferences.getLong(
					"updateapk_prompt_time", -1);
		// 是否有版本更新，如果有的话，假如网络是wifi状态，无新安装包，SD不为空
		String version_apk = prodoct_info.getString("prd_version");
		// Both the version comparison and the prompt time must pass; isUpdating is set before any
		// storage or network check.
		if (StringUtils.compareVersions(AppConfig.versionName, version_apk) < 0
				&& System.currentTimeMillis() > promptTime) {
			// 正在更新中
			AppConfig.isUpdating = true;
			// 检查apk目录下，是否有apk，如果有的话，删除
			if (new File(AppConfig.downloadTempPath).exists()) {
				// Any temporary download file is deleted whenever an update applies, even if no
				// download starts afterwards.
				new File(AppConfig.downloadTempPath).delete();
			}

			if ((NetworkTypeHelper.getNetworkType(context) == 1)
					&& (FileUtils2.isSdCardMounted())) {
				// A new download starts only when no package exists at apkDownloadPath; its bundle
				// turns notifications off and marks the start as selfStarting.
				if (!new File(AppConfig.apkDownloadPath).exists()) {
					// 启动下载操作
					{
						Intent startIntent1 = new Intent(context,
								UpdateApkService.class);
						Bundle bundleservice1 = new Bundle();
						bundleservice1.putBoolean("isNotification", false);
						bundleservice1.putString("flag", "selfStarting");
						bundleservice1.putString("title",
								context.getString(R.string.app_name) + " V"
										+ prodoct_info.getString("prd_version"));
						bundleservice1.putString("url_apk",
								prodoct_info.getString("prd_download_url"));
						startIntent1.putExtras(bundleservice1);
						context.startService(startIntent1);
					}
				}
				// Runs whether or not a download was just started, and re-downloads when the
				// stored package reports an older version than the offered one.
				if (new File(AppConfig.apkDownloadPath).exists()) {
					try {
						AppLauncherInfo apkinfo = AppUtils.loadApkInfo(context, AppConfig.apkDownloadPath);
						if (StringUtils.compareVersions(apkinfo.appVersion, version_apk) < 0) {
							new File(AppConfig.apkDownloadPath).delete();
							{
								Intent startIntent1 = new Intent(context,
										UpdateApkService.class);
								Bundle bundleservice1 = new Bundle();
								bundleservice1.putBoolean("isNotification", false);
								bundleservice1.putString("flag", "selfStarting");
								bundleservice1.putString(
										"title",
										context.getString(R.string.app_name)
												+ " V"
												+ prodoct_info.getString("prd_version"));
								bundleservice1.putString("url_apk",
										prodoct_info.getString("prd_download_url"));
								startIntent1.putExtras(bundleservice1);
								context.startService(startIntent1);
								
							}
						}
						
					} catch (Exception e) {
						// Failures reading the stored package are only printed, and the file is
						// then left as it is.
						e.printStackTrace();
					}
				}
			}
		}

		
	}
}
