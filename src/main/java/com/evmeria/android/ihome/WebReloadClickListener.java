/*
 * Reloads the fragment's current page when tapped, and does nothing until loadContent has created
 * the WebView.
 */
package com.evmeria.android.ihome;

import android.view.View;

final class WebReloadClickListener
  implements View.OnClickListener
{
  final WebPageFragment fragment;

  WebReloadClickListener(WebPageFragment onewebpageactivity)
  {
    this.fragment = onewebpageactivity;
  }

  public void onClick(View view)
  {
    if (this.fragment.webView != null)
      this.fragment.webView.reload(); 
  }
}
