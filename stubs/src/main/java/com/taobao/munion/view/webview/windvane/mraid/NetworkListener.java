// Stand-in for the munion ad SDK's MRAID network listener
// (com.taobao.munion.view.webview.windvane.mraid), which can't be had: while the ad shows, tells
// the page each change of network ("networkChange").
package com.taobao.munion.view.webview.windvane.mraid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

public class NetworkListener extends BroadcastReceiver implements MraidStateCallback {

	private final Context context;
	private final MraidWebView webView;
	private final MraidJsBridge jsBridge;
	private boolean registered;

	public NetworkListener(Context context, MraidWebView webView, MraidJsBridge jsBridge) {
		this.context = context;
		this.webView = webView;
		this.jsBridge = jsBridge;
	}

	@Override
	public void onReceive(Context c, Intent intent) {
		jsBridge.fireMraidEvent(webView, "networkChange", "{ network: '" + MraidUtils.getNetwork(context)
				+ "', networkProtocol: '" + MraidUtils.getNetworkProtocol(context) + "' }");
	}

	@Override
	public void onShow() {
		if (!registered) {
			context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
			registered = true;
		}
	}

	@Override
	public void onClose() {
		if (registered) {
			context.unregisterReceiver(this);
			registered = false;
		}
	}
}
