/*
 * Shows no layout. It decides, from the stored product preferences, whether to open the update
 * dialog, and it always finishes inside onCreate.
 */
package com.evmeria.android.ihomehd;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.evmeria.android.ihome.AppConfig;
import com.evmeria.android.ihome.StringUtils;

import java.io.File;

/**
 * 后台任务的临时代理界面：flag 1 检查更新之后，flag 2 更新包静默下载完成之后。
 * 服务端有新版本、且更新包已下载或为强制更新时，弹出更新提示，然后关闭。
 */
public class AppAgentTmpActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences product = getSharedPreferences("ihome_product", 0);
		String version = product.getString("prd_version", AppConfig.versionName);
		boolean force = "1".equals(product.getString("product_upgrade", ""));
		// The literal string "null" counts as no version. Otherwise compareVersions must return
		// below zero for the running version against the stored one, and the update must be forced
		// or its apk file must already exist; with no force and no file, nothing opens.
		if (!"null".equals(version) && StringUtils.compareVersions(AppConfig.versionName, version) < 0
				&& (force || new File(AppConfig.apkDownloadPath).exists())) {
			Intent intent = new Intent(this, UpdateApkDilaogActivity.class);
			intent.putExtra("updateHtml", product.getString("new_feature", ""));
			intent.putExtra("isForce", force);
			intent.putExtra("url", product.getString("prd_download_url", ""));
			intent.putExtra("title", getString(R.string.app_name) + " V" + version);
			startActivity(intent);
		}
		// Runs in every case, so this activity never stays on screen.
		finish();
	}
}
