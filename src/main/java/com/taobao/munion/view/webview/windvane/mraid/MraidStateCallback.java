/*
 * Contract for show and close notifications, where each method takes no arguments and returns
 * nothing.
 */
package com.taobao.munion.view.webview.windvane.mraid;

public abstract interface MraidStateCallback
{
  public abstract void onClose();
  
  public abstract void onShow();
}
