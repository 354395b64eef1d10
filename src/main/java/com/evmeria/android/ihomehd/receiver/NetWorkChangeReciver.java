/*
 * Asks the application singleton to refresh its network state on every broadcast, without reading
 * the intent.
 */
package com.evmeria.android.ihomehd.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evmeria.android.ihomehd.core.MyApplication;

/**
 * 监听网络
 */
public class NetWorkChangeReciver extends BroadcastReceiver {


	@Override
	public void onReceive(Context context, Intent intent) {
		//更新网络状态
		MyApplication.getInstance().updateNetworkState();
	}
}
