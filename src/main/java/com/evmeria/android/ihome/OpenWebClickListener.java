/*
 * Dismisses the dialog, then opens WebActivity with the stored URL and title. Any exception from
 * the start is printed, so a failure only closes the dialog.
 */
package com.evmeria.android.ihome;

import android.content.Context;
import android.content.DialogInterface;

import com.evmeria.android.ihomehd.WebActivity;

public final class OpenWebClickListener implements DialogInterface.OnClickListener {

    final Context context;
    final String url;
    final String title;

    public OpenWebClickListener(Context context, String url, String title) {
        this.context = context;
        this.url = url;
        this.title = title;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        try {
            WebActivity.start(context, url, title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
