// Stand-in for the munion ad SDK's ShowOptions (com.taobao.munion.view.webview.windvane.mraid),
// which can't be had: the options a page passes to show or expand; none is read here.
package com.taobao.munion.view.webview.windvane.mraid;

public class ShowOptions {
}
