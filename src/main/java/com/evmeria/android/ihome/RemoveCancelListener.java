/*
 * Negative-button handler for the downloaded-APK removal prompt; it only dismisses the dialog,
 * leaving the file and the list as they were.
 */
package com.evmeria.android.ihome;

import android.content.DialogInterface;

final class RemoveCancelListener implements DialogInterface.OnClickListener {
	final UninstalledClickListener clickListener;

	RemoveCancelListener(UninstalledClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public final void onClick(DialogInterface dialog, int 来自哪个按钮) {
		// 隐藏删除提示框
		dialog.dismiss();
	}
}
