package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.ChoiceApp2WallActivity;

import java.util.ArrayList;

/**
 * Loads the installable app list in the background and, on first run, preselects whitelisted and
 * needed apps before handing off to the UI thread.
 */
public final class LoadChoiceAppsRunnable implements Runnable {
	final ChoiceApp2WallActivity activity;
	public LoadChoiceAppsRunnable(ChoiceApp2WallActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		ArrayList<String> cusPkgs = IlauncherDatabase.getInstance().getDeskAppPackageNames("cus", ChoiceApp2WallActivity.getKidId(activity));
		// This app's package is added to the exclusion list so the wall never offers itself as a
		// choice.
		cusPkgs.add(activity.getPackageName());// 把应用墙本身屏蔽一下
		// 需要的应用
		ArrayList<String> needPkgs = new ArrayList<String>();
		ChoiceApp2WallActivity.setLocalApps(activity, AppUtils.getFilteredApps(cusPkgs, needPkgs));
		
		// 首次进入时，把白名单中的和需要的应用选上
		if (ChoiceApp2WallActivity.getLocalApps(activity) != null && ChoiceApp2WallActivity.isFirstRun(activity)) {
			
			ArrayList<String> whiteNames = IlauncherDatabase.getInstance().getFilters("whitelist");
			// Selection is keyed by class name in the classNames list but by the app object in the
			// selected list; both must be kept in step.
			for (AppLauncherInfo app : (ArrayList<AppLauncherInfo>) ChoiceApp2WallActivity.getLocalApps(activity)) {
				if (whiteNames.contains(app.packageName)) {
					ChoiceApp2WallActivity.getClassNames(activity).add(app.className);
					ChoiceApp2WallActivity.getSelectedApps(activity).add(app);
				} else if (needPkgs.contains(app.packageName)) {
					ChoiceApp2WallActivity.getClassNames(activity).add(app.className);
					ChoiceApp2WallActivity.getSelectedApps(activity).add(app);
				}
			}
		}
		
		// View updates are posted to the activity's handler because this runs off the UI thread.
		ChoiceApp2WallActivity.getHandler(activity).post(new UpdateChoiceViewRunnable(this));
	}
}
