/*
 * Reloads the current page in the web activity's WebView, if there is one.
 */
package com.evmeria.android.ihome;

import android.view.View;

import com.evmeria.android.ihomehd.WebActivity;

public final class WebReloadListener implements View.OnClickListener {
    final WebActivity activity;

    public WebReloadListener(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public final void onClick(View v) {
        // With no WebView set, a click does nothing.
        if (WebActivity.getWebView(this.activity) != null) {
            WebActivity.getWebView(this.activity).reload();
        }
    }
}
