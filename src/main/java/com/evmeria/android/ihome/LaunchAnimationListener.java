/*
 * Launches an app tile once its animation ends. It starts the item's launch intent from the
 * application context, then records the stat label and the event log using the owner's position.
 * Last, it saves the package name as the last launched one.
 */
package com.evmeria.android.ihome;

import android.view.animation.Animation;

import com.evmeria.android.ihomehd.core.MyApplication;

final class LaunchAnimationListener implements Animation.AnimationListener {

	final AppWallTileClickListener owner;
	
	final AppLauncherInfo item;
	
	LaunchAnimationListener(final AppWallTileClickListener owner, final AppLauncherInfo item) {
		this.owner = owner;
		this.item = item;
	}
	
	@Override
	public final void onAnimationStart(final Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(final Animation animation) {
	}

	@Override
	public final void onAnimationEnd(final Animation animation) {
		// If startActivity throws, the stats and the saved package name are skipped and the error
		// is only printed.
		try {
			MyApplication.getInstance().startActivity(this.item.launchIntent);
			StatAgent.onEventLabel(this.owner.activity, "launcher_app", String.valueOf(this.owner.position));
			EventLogger.logEvent(String.valueOf(this.owner.position), "ihome_startapp", this.item.packageName, "");
			//记录最后一次启动的应用包名
			PrefsStore.putString("packagename_lastlauncher", this.item.packageName);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
