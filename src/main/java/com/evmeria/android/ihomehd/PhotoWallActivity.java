/*
 * Keeps the screenshot wall's state in private fields and exposes it only through static helpers
 * that take the activity as their argument, so separate helper classes can read and change it.
 */
package com.evmeria.android.ihomehd;

import android.app.Activity;
import android.widget.TextView;

import com.evmeria.android.ihomehd.ui.market.OnlineAppDetailActivity;

/**
 * Full-screen screenshots of an app, with an "n/m" counter. Nothing starts it (the detail shows its
 * screenshots in a dialog): it holds only what its helpers (PhotoPagerAdapter,
 * PhotoPageChangeListener, PhotoDetailClickListener) call.
 */
public class PhotoWallActivity extends Activity {
	private String appId;
	private String[] urls;
	private int currentPosition;
	private TextView countView;

	public static void setCurrentPosition(PhotoWallActivity activity, int position) {
		activity.currentPosition = position;
	}

	public static void refreshCount(PhotoWallActivity activity, int index) {
		// Shows the index over the total. For example, index 2 with five URLs shows "2/5", and a
		// null URL array counts as 0.
		activity.countView.setText(index + "/" + (activity.urls == null ? 0 : activity.urls.length));
	}

	public static String getAppId(PhotoWallActivity activity) {
		return activity.appId;
	}

	public static void openDetail(PhotoWallActivity activity) {
		// The detail screen is started before this activity finishes.
		OnlineAppDetailActivity.start4(activity, activity.appId);
		activity.finish();
	}

	public static int getTopBottomPadding(PhotoWallActivity activity) {
		// One twentieth of the screen height; for example, 1920 px gives 96 px.
		return activity.getResources().getDisplayMetrics().heightPixels / 20;
	}
}
