/*
 * Acts on the avatar source dialog. Item 0 opens an image picker and item 1 the camera, started
 * for result with request codes 1 and 2 so the activity can tell the two results apart; any other
 * index does nothing.
 */
package com.evmeria.android.ihome;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;

import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.SetFirstBabyInfoActivity;
import com.evmeria.android.ihomehd.core.MyApplication;

public final class AvatarSourceDialogListener implements DialogInterface.OnClickListener {
    final SetFirstBabyInfoActivity activity;

    public AvatarSourceDialogListener(SetFirstBabyInfoActivity setFirstBabyInfoActivity) {
        this.activity = setFirstBabyInfoActivity;
    }

    @Override
    @SuppressLint("InlinedApi")
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent intent;
        if (i == 0) {
            // The release string must match exactly. Only "4.4.2" and "4.4.3" use OPEN_DOCUMENT,
            // while "4.4" or "4.4.4" fall through to GET_CONTENT. Both paths ask for any image
            // type from external media.
            if (Build.VERSION.RELEASE.equals("4.4.2") || Build.VERSION.RELEASE.equals("4.4.3")) {
                intent = new Intent("android.intent.action.OPEN_DOCUMENT", null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                this.activity.startActivityForResult(intent, 1);
            } else {
                intent = new Intent("android.intent.action.GET_CONTENT", null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                this.activity.startActivityForResult(intent, 1);
            }
        } else if (i == 1) {
            // The camera writes to the temporary header URI, so without a mounted SD card only a
            // toast is shown and no capture starts.
            if (!FileUtils2.isSdCardMounted()) {
                MyApplication.showToast(MyApplication.getResString(R.string.common_nosdcard));
                return;
            }
            Intent intent2 = new Intent("android.media.action.IMAGE_CAPTURE");
            // "output" is the key of MediaStore.EXTRA_OUTPUT, so the camera saves its full image
            // at that URI.
            intent2.putExtra("output", SetFirstBabyInfoActivity.getTempHeaderUri());
            this.activity.startActivityForResult(intent2, 2);
        }
    }
}
