/*
 * Starts the photo source picked in the header dialog. Item 0 opens an image picker with request
 * code 1, item 1 opens the camera with request code 2, and any other item does nothing.
 */
package com.evmeria.android.ihome;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;

import com.evmeria.android.ihomehd.core.MyApplication;

final class PhotoPickDialogListener implements DialogInterface.OnClickListener {
	final SetBabyInfoFragment fragment;

	PhotoPickDialogListener(SetBabyInfoFragment setBabyInfoFragment) {
		fragment = setBabyInfoFragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			// On releases 4.4.2 and 4.4.3 the picker uses OPEN_DOCUMENT instead of GET_CONTENT.
			// For those releases, onActivityResult converts the returned Uri with toFileUri.
			if (Build.VERSION.RELEASE.equals("4.4.2")
					|| Build.VERSION.RELEASE.equals("4.4.3")) {
				Intent i2 = new Intent("android.intent.action.OPEN_DOCUMENT");
				i2.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						"image/*");
				fragment.startActivityForResult(i2, 1);
			} else {
				Intent i = new Intent("android.intent.action.GET_CONTENT");
				i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						"image/*");

				fragment.startActivityForResult(i, 1);
			}
		} else {
			if (which == 1) {
				// The camera writes into tempHeaderUri on external storage, so without a mounted
				// card only a toast is shown.
				if (FileUtils2.isSdCardMounted()) {
					Intent i = new Intent(
							"android.media.action.IMAGE_CAPTURE");
					i.putExtra("output", SetBabyInfoFragment.tempHeaderUri);
					fragment.startActivityForResult(i, 2);
				} else {
					MyApplication
							.showToast(MyApplication
									.getResString(com.evmeria.android.ihomehd.R.string.common_nosdcard));
				}
			}
		}
	}
}
