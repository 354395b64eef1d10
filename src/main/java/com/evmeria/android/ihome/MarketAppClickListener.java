/*
 * Launches the market details intent in the app the user chose from the chooser dialog. setPackage
 * pins the intent to that app's package. The index which refers to the same list MarketAppAdapter
 * displays, so it picks the tapped entry.
 */
package com.evmeria.android.ihome;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

final class MarketAppClickListener implements DialogInterface.OnClickListener {

    final ArrayList items;

    final Activity activity;

    MarketAppClickListener(ArrayList items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.evmeria.android.ihomehd"));
            AppLauncherInfo appInfo = (AppLauncherInfo) items.get(which);
            intent.setPackage(appInfo.packageName);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
