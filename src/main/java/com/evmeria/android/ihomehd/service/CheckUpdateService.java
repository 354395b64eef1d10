/*
 * On each start, this service marks its state as 0 and, only when a network is available, sends a
 * "market.preload" request for ads through the application's API client, passing image size
 * limits. It then starts a device location report. The callback receives this service for both of
 * its arguments. Binding is not supported.
 */
package com.evmeria.android.ihomehd.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.evmeria.android.ihome.NetworkTypeHelper;
import com.evmeria.android.ihome.AppConfig;
import com.evmeria.android.ihome.DeviceLocationReporter;
import com.evmeria.android.ihome.UpdateCheckCallback;
import com.evmeria.android.ihome.ServiceState;
import com.evmeria.android.ihomehd.core.MyApplication;

import java.util.TreeMap;

/**
 * 预取广告
 */
public class CheckUpdateService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onStart(Intent intent, int startId) {
		// The state is set before the network check, so it is set even when offline.
		ServiceState.set(this, 0);
		if (NetworkTypeHelper.isNetworkAvailable(this)) {

			// A TreeMap keeps the request parameters ordered by key.
			TreeMap<String, String> params = new TreeMap<String, String>();
			params.put("need", "ad");
			params.put("age", "0");
			params.put("width_px", AppConfig.maxImageWidth + "");
			params.put("height_px", AppConfig.maxImageSize + "");

			MyApplication.getInstance().getApiClient().request("market.preload", params, new UpdateCheckCallback(this, this));
			new DeviceLocationReporter().start(this);
		}
	}

}
