/*
 * On a tap in the guide, hides the app-wall guide arrow, clears the user session kept by the
 * application, and opens SetFirstBabyInfoActivity with key_setbabyinfo_state set to 1. The session
 * is cleared before the new screen is started.
 */
package com.evmeria.android.ihome;

import android.content.Intent;
import android.view.View;

import com.evmeria.android.ihomehd.AccountActivity;
import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.SetFirstBabyInfoActivity;
import com.evmeria.android.ihomehd.core.MyApplication;

/**
 * 引导的点击事件
 */
public final class GuideClickListener implements View.OnClickListener {
	private AccountActivity activity;

	public GuideClickListener(AccountActivity activity) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		activity.findViewById(R.id.guide_configappwall_arrow).setVisibility(
				View.GONE);
		MyApplication.getInstance().clearUserSession();
		Intent intent = new Intent(activity, SetFirstBabyInfoActivity.class);
		intent.putExtra("key_setbabyinfo_state", 1);
		activity.startActivity(intent);
	}
}
