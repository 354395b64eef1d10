// Stand-in for the munion ad SDK's WindVaneHelper (com.taobao.munion.view.webview.windvane), which
// can't be had: tells the page whether an app on the device opens the call's "url".
package com.taobao.munion.view.webview.windvane;

import android.content.Intent;
import android.net.Uri;

import org.json.JSONObject;

public final class WindVaneHelper {

	public static void canWakeUp(Object callContext) {
		WindVaneContext context = (WindVaneContext) callContext;
		boolean can = false;
		try {
			String url = new JSONObject(context.params).optString("url");
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			can = url.length() > 0 && intent.resolveActivity(context.webView.getContext().getPackageManager()) != null;
		} catch (Exception e) {
			// unreadable params: nothing opens it
		}
		context.webView.loadUrl(String.format("javascript:window.WindVane.onSuccess(%s,{\"value\":%s});",
				context.callbackId, can));
	}
}
