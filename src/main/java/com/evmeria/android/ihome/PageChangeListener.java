/*
 * When page which is selected, stores it as the activity's current page, updates the indicator
 * image and focuses that page's grid. It also sets the title from the prefix string, the page
 * number and the suffix string.
 */
package com.evmeria.android.ihome;

import android.util.Log;
import android.widget.TextView;

import com.evmeria.android.ihomehd.ConfigAppWallActivity;
import com.evmeria.android.ihomehd.R;

public final class PageChangeListener implements SelectListener {
	final ConfigAppWallActivity activity;
	public PageChangeListener(ConfigAppWallActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSelect(int which) {
		ConfigAppWallActivity.setCurrentPage(activity, which);// 记录当前页
		
		Log.e("dev-167", "page:" + which);
		// which indexes both the point icon array and gridViews, so it must be valid for each.
		ConfigAppWallActivity.getPointingImg(activity).setImageResource(ConfigAppWallActivity.getPointIcons(activity)[which]);
		activity.gridViews.get(which).requestFocus();
		
		((TextView)activity.findViewById(R.id.title_tv)).setText(activity.getResources().getString(R.string.ConfigAppWallActivity_add_appdesk_pre) + (which + 1) + activity.getResources().getString(R.string.ConfigAppWallActivity_add_appdesk_end));
	}
}
