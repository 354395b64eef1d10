/*
 * Empty base type that MraidEvents holds as its owner.
 */
package com.taobao.munion.view.webview.windvane.mraid;

public class MraidBase {
}
