// Stand-in for the munion ad SDK's WindVaneListener (com.taobao.munion.view.webview.windvane),
// which can't be had: where MRAID, creative and SSP events go to the page.
package com.taobao.munion.view.webview.windvane;

public interface WindVaneListener {
	void dispatchMraidEvent(Object callContext, String eventName, String params);

	void onCreativeEvent(Object callContext, String params);

	void onSspEvent(Object callContext, String params);
}
