/*
 * Handles a tap in the share chooser by sending the text as plain text to the chosen app, with the
 * subject taken from the ShareAndroid_appshare string.
 */
package com.evmeria.android.ihome;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.core.MyApplication;

import java.util.ArrayList;

final class ShareTargetClickListener implements DialogInterface.OnClickListener{
	final ArrayList<AppLauncherInfo> items;
	final String text;
	final Activity activity;

	ShareTargetClickListener(ArrayList<AppLauncherInfo> items, String text, Activity activity) {
		this.items = items;
		this.text = text;
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		try {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			// which is the tapped row's position, and it works as an index because the dialog's
			// adapter shows this same list in the same order.
			AppLauncherInfo info = items.get(which);

			intent.setPackage(info.packageName);
			intent.putExtra(
					Intent.EXTRA_SUBJECT,
					MyApplication.getResString(R.string.ShareAndroid_appshare));
			intent.putExtra(Intent.EXTRA_TEXT, text);
			// Exceptions from building or starting the intent are caught and printed rather than
			// passed back to the dialog.
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
