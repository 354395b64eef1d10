// Stand-in for the munion ad SDK's WindVane call context (com.taobao.munion.view.webview.windvane),
// which can't be had: the web view a call came from, its params and its callback id.
package com.taobao.munion.view.webview.windvane;

import android.webkit.WebView;

public class WindVaneContext {
	public WebView webView;
	public String iframeId;
	public String params;
	public String callbackId;
	public Object callback;
}
