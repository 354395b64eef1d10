/*
 * Negative-button handler for the download delete prompt; it only dismisses the dialog and leaves
 * the task and the list as they were.
 */
package com.evmeria.android.ihome;

import android.content.DialogInterface;

final class CancelDeleteListener implements DialogInterface.OnClickListener {
	final DeleteClickListener clickListener;

	CancelDeleteListener(DeleteClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public final void onClick(DialogInterface dialog, int 来自哪个按钮) {
		// 隐藏删除提示框
		dialog.dismiss();
	}
}
