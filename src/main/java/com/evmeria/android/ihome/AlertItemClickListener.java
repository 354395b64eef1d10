/*
 * Handles a pick in the desktop-choice dialog. If the item the dialog was built for counts as this
 * app's own, it clears this package's preferred-activity defaults, shows a toast and logs a stat
 * event. Then, in every case, it launches the desktop picked from the list.
 */
package com.evmeria.android.ihome;

import android.content.DialogInterface;
import android.content.pm.PackageManager;

import com.evmeria.android.ihomehd.AccountActivity;
import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.core.MyApplication;

import java.util.ArrayList;

/**
 * 提示框的点击事件
 */
public final class AlertItemClickListener implements DialogInterface.OnClickListener {
	final AppLauncherInfo item;
	final ArrayList items;
	final AccountActivity activity;
	final String key;

	public AlertItemClickListener(AccountActivity activity,
			AppLauncherInfo item, ArrayList items, String key) {
		this.activity = activity;
		this.item = item;
		this.items = items;
		this.key = key;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.
	 * content.DialogInterface, int)
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// clear ownapp
		if (AppUtils.isOwnApp(this.item)) {
			// clearPackagePreferredActivities drops the defaults recorded for this package, so it
			// no longer opens automatically for the actions it had been preferred for.
			PackageManager pm = MyApplication.getInstance().getPackageManager();
			pm.clearPackagePreferredActivities(activity.getPackageName());
			MyApplication.showToast(activity.getResources().getString(
					R.string.AccountActivity_cancel_lock_toast));
			// stat
			StatAgent.onEventLabel(MyApplication.getInstance(),
					"result_defhome_cfg", "unlock_auto");
		}
		// change
		AccountActivity.launchDesktopFrom(activity,
				(AppLauncherInfo) items.get(which), key);
	}
}
