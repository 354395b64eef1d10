// Stand-in for the munion ad SDK's Rect2 (com.taobao.munion.view.webview.windvane.mraid), which
// can't be had: where an expanded ad goes, read from the page's JSON.
package com.taobao.munion.view.webview.windvane.mraid;

public class Rect2 {
	public int x;
	public int y;
	public int width;
	public int height;
}
