/*
 * Turns package-added and package-removed broadcasts into EventType events that carry the package
 * name. Intents without data, and any other action, are ignored.
 */
package com.evmeria.android.ihomehd.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evmeria.android.ihome.EventType;

/**
 * 监听应用安装和卸载
 */
public class PackageChangeReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getData() == null) {
			return;
		}
		// For a package: URI, the scheme-specific part is the bare package name.
		String packageName = intent.getData().getSchemeSpecificPart();
		if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
			EventType.sendPackageAdded(packageName);
		} else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
			EventType.sendPackageRemoved(packageName);
		}
	}
}
