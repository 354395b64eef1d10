/*
 * Moves the fragment's WebView back one page when it has history; taps before the WebView exists,
 * or with no history, do nothing.
 */
package com.evmeria.android.ihome;

import android.view.View;

final class WebBackClickListener
  implements View.OnClickListener
{
  final WebPageFragment fragment;

  WebBackClickListener(WebPageFragment onewebpageactivity)
  {
    this.fragment = onewebpageactivity;
  }

  public void onClick(View view)
  {
    if ((this.fragment.webView != null) && (this.fragment.webView.canGoBack()))
      this.fragment.webView.goBack(); 
  }
}
