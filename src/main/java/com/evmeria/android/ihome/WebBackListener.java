/*
 * Steps the web activity's WebView back one page when it has history. It does nothing if there is
 * no WebView or no earlier page.
 */
package com.evmeria.android.ihome;

import android.view.View;

import com.evmeria.android.ihomehd.WebActivity;

public final class WebBackListener implements View.OnClickListener {
    final WebActivity activity;

    public WebBackListener(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public final void onClick(View v) {
        // The WebView is fetched again for each call rather than held, so a newly set view is
        // picked up.
        if (WebActivity.getWebView(this.activity) != null && WebActivity.getWebView(this.activity).canGoBack()) {
            WebActivity.getWebView(this.activity).goBack();
        }
    }
}
