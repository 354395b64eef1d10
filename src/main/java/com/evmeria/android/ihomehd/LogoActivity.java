/*
 * Runs the launch sequence on the main thread. It restores the hide-market flag, starts background
 * work and statistics, and fires up to three asynchronous API requests whose callbacks handle
 * their own results. It then schedules the next screen and its own finish after the same delay.
 * None of the requests is awaited, so navigation never waits for the network.
 */
package com.evmeria.android.ihomehd;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.evmeria.android.ihome.AppConfig;
import com.evmeria.android.ihome.AppListConfigParser;
import com.evmeria.android.ihome.AppListUpdateCallback;
import com.evmeria.android.ihome.DisplayUtils;
import com.evmeria.android.ihome.FinishLogoTask;
import com.evmeria.android.ihome.OpenAccountTask;
import com.evmeria.android.ihome.OpenGuideTask;
import com.evmeria.android.ihome.PreferenceUtils;
import com.evmeria.android.ihome.PrefsStore;
import com.evmeria.android.ihome.ProductUpgradeCallback;
import com.evmeria.android.ihome.ScreenInfo;
import com.evmeria.android.ihome.SendDeviceInfoCallback;
import com.evmeria.android.ihome.StartupFlags;
import com.evmeria.android.ihome.StatAgent;
import com.evmeria.android.ihomehd.core.MyApplication;

import java.util.TreeMap;

/**
 * Start screen: shows the logo (once per process), registers the device, preloads the server's
 * settings, starts the background work, then opens the guide (new version) or the kid picker.
 */
public class LogoActivity extends BaseActivity {

	/**
	 * Created on the UI thread together with the activity, so the tasks posted to it run on the
	 * main looper.
	 */
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.logo_layout);

		StartupFlags.hideMarket = PrefsStore.getBoolean("is_hide_market", false);
		MyApplication.getInstance().startBackgroundWork();
		StatAgent.setSessionTimeout();
		StatAgent.init2(this);

		ScreenInfo screenInfo = DisplayUtils.getScreenInfo(this);
		// The device is registered only while this preference is true.
		if (PreferenceUtils.getBoolean("send_device_info")) {
			// TreeMap keeps the request parameters sorted by key.
			TreeMap<String, String> params = new TreeMap<String, String>();
			params.put("platform", "android");
			params.put("sdk_version", String.valueOf(Build.VERSION.SDK_INT));
			params.put("width_px", String.valueOf(screenInfo.width));
			params.put("height_px", String.valueOf(screenInfo.height));
			MyApplication.getInstance().getApiClient().requestAsync("aps.regDevice", params, new SendDeviceInfoCallback(this));
		}
		TreeMap<String, String> preload = new TreeMap<String, String>();
		preload.put("need", "ad");
		preload.put("age", "0");
		preload.put("width_px", String.valueOf(screenInfo.width));
		preload.put("height_px", String.valueOf(screenInfo.height));
		MyApplication.getInstance().getApiClient().requestAsync("market.preload", preload, new ProductUpgradeCallback(this));
		// The launcher-app lists (t_filter) are checked at most once a day.
		if (System.currentTimeMillis() - PrefsStore.getLong("time_lastupdate_filter", 0) > 24 * 60 * 60 * 1000) {
			// The callback receives the stored list version, or an empty string when none is
			// stored.
			MyApplication.getInstance().getApiClient().requestAsync("ihome.getAppListConfig", new TreeMap<String, String>(),
					new AppListUpdateCallback(new AppListConfigParser(), PrefsStore.getString("ver_ihome_app_list", "")));
		}

		// The logo stays a moment on the first start of the process only.
		long delay = PrefsStore.getBoolean("is_show_logo", true) ? 2000 : 0;
		// The flag is cleared right after it is read, so every later start that reads it uses no
		// delay until something sets it back to true.
		PrefsStore.putBoolean("is_show_logo", false);
		// When the stored old_version equals the running version name, the account task runs; any
		// other value, including the empty default, runs the guide task.
		if (AppConfig.versionName.equals(PrefsStore.getString("old_version", ""))) {
			handler.postDelayed(new OpenAccountTask(this), delay);
		} else {
			handler.postDelayed(new OpenGuideTask(this), delay);
		}
		// Posted after the navigation task with the same delay, so on the same looper it runs
		// after that task; the logo closes only once the next screen has been requested.
		handler.postDelayed(new FinishLogoTask(this), delay);
	}
}
