/*
 * On click, logs a statistics event labeled no_thanks and saves the download drag views as hidden
 * in PrefsStore. It then hides the first page of AppWallActivity.
 */
package com.evmeria.android.ihome;

import android.view.View;

import com.evmeria.android.ihomehd.AppWallActivity;

public final class NoThanksClickListener implements View.OnClickListener {
	final AppWallActivity activity;
	public NoThanksClickListener(AppWallActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		StatAgent.onEventLabel(activity, "click_kidwall_alldownloadview", "no_thanks");
		PrefsStore.setDownloadDragViewsVisible(false);
		// 隐藏第一页
		AppWallActivity.hideFirstPageView(activity);
	}
}
