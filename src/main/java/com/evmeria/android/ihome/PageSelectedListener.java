/*
 * On page selection, it stores the index, shows that index's point drawable in the pointing image
 * and focuses that page's grid. The index must be valid for both the drawable array and grids.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.AppWallActivity;

public final class PageSelectedListener implements SelectListener {
	final AppWallActivity activity;

	public PageSelectedListener(final AppWallActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSelect(final int index) {
		AppWallActivity.setPageIndex(this.activity, index);

		AppWallActivity.getPointingImage(this.activity).setImageResource(AppWallActivity.getPointDrawables(this.activity)[index]);

		this.activity.grids.get(index).requestFocus();
	}
}
