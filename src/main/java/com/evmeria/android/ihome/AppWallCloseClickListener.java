/*
 * Click handler that first stores false through PrefsStore.setDownloadDragViewsVisible and then
 * asks AppWallActivity to hide the activity's extra page views.
 */
package com.evmeria.android.ihome;

import android.view.View;

import com.evmeria.android.ihomehd.AppWallActivity;

public final class AppWallCloseClickListener implements View.OnClickListener {

    final AppWallActivity activity;

    public AppWallCloseClickListener(AppWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PrefsStore.setDownloadDragViewsVisible(false);
        AppWallActivity.hideExtraPageViews(activity);
    }
}
