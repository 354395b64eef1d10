/*
 * Carries a page index from the page-building runnable to the UI thread. There the config activity
 * creates that page's view and appends it to its page layout.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.ConfigAppWallActivity;

/**
 * Adds the view for one page to the page layout on the UI thread.
 */
final class ConfigAddPageViewRunnable implements Runnable {
	final BuildPagesPerPageRunnable owner;
	final int pageIndex;
	
	ConfigAddPageViewRunnable(BuildPagesPerPageRunnable owner, int pageIndex) {
		this.owner = owner;
		this.pageIndex = pageIndex;
	}

	@Override
	public final void run() {
		ConfigAppWallActivity.getPageLayout(owner.activity).addView(ConfigAppWallActivity.createPageView(owner.activity, pageIndex));
	}
}
