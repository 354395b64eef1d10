/*
 * Delete-button handler for download rows. It reads the row's URL and data from the button's tags,
 * builds the confirmation text around the app name, and hands the outcome to CancelDeleteListener
 * or ConfirmDeleteListener.
 */
package com.evmeria.android.ihome;

import android.app.AlertDialog;
import android.util.SparseArray;
import android.view.View;

import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.core.MyApplication;

final class DeleteClickListener implements View.OnClickListener {
	final DownloadingAdapter adapter;

	DeleteClickListener(DownloadingAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View view) {
		DownloadingAdapter downloadingAdapter = adapter;
		// The plain tag is the raw download URL that DownloadingAdapter.getView puts on the delete
		// button; the keyed tag is the row's SparseArray.
		final String downloadUrl = (String) view.getTag();
		final SparseArray itemData = (SparseArray) view.getTag(R.id.tag_downloaddata);

		if (itemData != null) {
			// 提示框
			JsonMap appData = (JsonMap) itemData.get(1);
			String msg = MyApplication.getResString(R.string.common_confirm_deldownload_pre)+appData.getString("app_name_label")+MyApplication.getResString(R.string.common_confirm_deldownload_end);
			AlertDialog dialog = new AlertDialog.Builder(downloadingAdapter.context)
					.setMessage(msg)
					.setNegativeButton(MyApplication.getResString(R.string.common_cancel), new CancelDeleteListener(this))
					.setPositiveButton(MyApplication.getResString(R.string.common_confirm), new ConfirmDeleteListener(this, itemData, downloadUrl)).show();
		}
	}
}
