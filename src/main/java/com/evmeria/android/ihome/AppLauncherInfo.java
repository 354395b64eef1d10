/*
 * Plain holder filled by callers; only the launch intent is built here.
 */
package com.evmeria.android.ihome;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;

/**
 * One launchable app as the package manager reports it: label, icon, package, launcher activity
 * class name (stored as t_desk_app.classname) and the intent that starts it.
 */
public class AppLauncherInfo {
	public CharSequence label;
	public Drawable icon;
	public String className;
	public String packageName;
	public int sortOrder;
	public String appVersion;
	public Intent launchIntent;

	public final void setLauncherComponent(ComponentName component) {
		launchIntent = new Intent(Intent.ACTION_MAIN);
		launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		launchIntent.setComponent(component);
		// NEW_TASK lets the intent start from a non-activity context; RESET_TASK_IF_NEEDED brings
		// an existing task back to its root as a home screen launch would.
		launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
	}
}
