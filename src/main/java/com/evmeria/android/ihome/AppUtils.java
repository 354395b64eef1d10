/*
 * Builds AppLauncherInfo records from PackageManager data and answers questions about launchable
 * apps, home screens, the default launcher and the ROM. Most lookups build a MAIN intent with the
 * LAUNCHER or HOME category and call queryIntentActivities. From each ResolveInfo they copy the
 * label, activity class, package, a ComponentName and an icon, and most icon loads catch
 * OutOfMemoryError so a single icon failure leaves that field empty. The two app-list builders
 * merge the query result with filter lists read from IlauncherDatabase under presetlist,
 * whitelist, blacklist, exclude_regex and addition_regex. getDefaultLauncher uses the private
 * queryHomeApps and falls back to isMiuiRom.
 */
package com.evmeria.android.ihome;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;

import com.evmeria.android.ihomehd.core.MyApplication;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Only static helpers; apart from loadApkInfo, the methods that need a PackageManager get it
 * through the MyApplication singleton, so that instance must exist before they are called.
 */
public final class AppUtils {
	/**
	 * Reads the label, icon, package, class and version of an APK file that need not be installed.
	 * Returns null when the path is empty, lacks an .apk suffix in any letter case, does not
	 * exist, or cannot be parsed as a package. Reflection failures listed in throws reach the
	 * caller.
	 */
	@SuppressLint("DefaultLocale")
	// 根据路径加载apk文件
	public static AppLauncherInfo loadApkInfo(Context context, String path)
			throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException,
			InvocationTargetException {

		AppLauncherInfo appLauncherInfo = null;

		// The suffix test is case-insensitive, so app.APK passes. The File check runs last, so a
		// wrong name never touches the disk.
		if (StringUtils.isEmpty(path) || ((!path.toLowerCase().endsWith(".apk")) || (!new File(path).exists()))) {
			return null;
		}
		// A new AssetManager is created by reflection and given the archive path through
		// addAssetPath, so resource IDs from the APK resolve against the archive's own resources
		// and not this app's.
		Class<?> assetMagCls = Class.forName("android.content.res.AssetManager");
		Object assetMag = assetMagCls.getConstructor(new Class[0]).newInstance(new Object[0]);
		Method assetMag_addAssetPathMtd = assetMagCls.getDeclaredMethod("addAssetPath", new Class[] { String.class });
		assetMag_addAssetPathMtd.invoke(assetMag, new Object[] { path });
		Class<Resources> resCls = Resources.class;
		Resources cres = context.getResources();
		// The Resources constructor is looked up by the runtime classes of the asset manager,
		// display metrics and configuration. It then receives this app's metrics and
		// configuration, so drawables and strings from the archive are chosen for the current
		// screen and locale.
		Constructor<Resources> resCtor = resCls.getConstructor(new Class[] { assetMag.getClass(),
				cres.getDisplayMetrics().getClass(), cres.getConfiguration().getClass() });
		Resources res = resCtor
				.newInstance(new Object[] { assetMag, cres.getDisplayMetrics(), cres.getConfiguration() });
		PackageManager pckMan = context.getPackageManager();
		// Metadata comes from the archive itself. A null result means the file is not a readable
		// package and returns before any record is created.
		PackageInfo packageInfo = pckMan.getPackageArchiveInfo(path, 1);
		if (packageInfo == null) {
			return null;
		}
		appLauncherInfo = new AppLauncherInfo();

		ApplicationInfo appInfo = packageInfo.applicationInfo;
		// If the icon cannot be loaded, even on out-of-memory, icon stays null and the rest of the
		// record is still returned.
		try {
			appLauncherInfo.icon = res.getDrawable(appInfo.icon);
		} catch (OutOfMemoryError e) {

		} catch (Exception e) {
			e.printStackTrace();
		}
		appLauncherInfo.className = appInfo.className;
		appLauncherInfo.packageName = appInfo.packageName;

		// sortOrder receives versionCode, so anything that sorts by sortOrder orders archives by
		// version number.
		appLauncherInfo.sortOrder = packageInfo.versionCode;
		appLauncherInfo.appVersion = packageInfo.versionName;
		// The label resource is read with an empty default, and only an empty text falls back to
		// the PackageManager's application label.
		appLauncherInfo.label = res.getText(appInfo.labelRes, "");
		String labels = "" + appLauncherInfo.label;
		if (StringUtils.isEmpty(labels)) {
			appLauncherInfo.label = pckMan.getApplicationLabel(appInfo).toString();
		}

		return appLauncherInfo;
	}

	/**
	 * Returns the first MAIN/LAUNCHER activity of an installed package, or null when it has none.
	 * When a package has several, the one picked follows the order PackageManager returns.
	 */
	public static AppLauncherInfo getLauncherInfo(String packageName) {
		AppLauncherInfo launcherInfo = null;
		PackageManager pkManager = MyApplication.getInstance().getPackageManager();
		Intent intent = new Intent();
		intent.setPackage(packageName);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setAction(Intent.ACTION_MAIN);
		List<ResolveInfo> apps = pkManager.queryIntentActivities(intent, 0);
		if (apps != null && apps.size() > 0) {
			launcherInfo = new AppLauncherInfo();
			ResolveInfo mInfo = apps.get(0);
			launcherInfo.label = mInfo.loadLabel(pkManager);
			launcherInfo.className = mInfo.activityInfo.name;
			launcherInfo.packageName = mInfo.activityInfo.packageName;
			launcherInfo.setLauncherComponent(
					new ComponentName(mInfo.activityInfo.applicationInfo.packageName, mInfo.activityInfo.name));
			try {
				launcherInfo.icon = mInfo.activityInfo.loadIcon(pkManager);
			} catch (OutOfMemoryError e) {
				// On out-of-memory the icon stays null and a garbage collection is requested, and
				// the record is still returned.
				System.gc();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return launcherInfo;
	}

	/**
	 * 根据包名和Activity名获取应用启动信息
	 */
	public static AppLauncherInfo getComponentInfo(String packageName, String activityName) {
		AppLauncherInfo launcherInfo = null;
		PackageManager pkManager = MyApplication.getInstance().getPackageManager();
		Intent intent = new Intent();
		// An empty activity name, or the literal text null, widens the query to any launcher
		// activity of the package. Otherwise the named component must itself answer MAIN/LAUNCHER,
		// or the result is null.
		if (StringUtils.isEmpty(activityName) || "null".equals(activityName)) {
			intent.setPackage(packageName);
		} else {
			intent.setComponent(new ComponentName(packageName, activityName));
		}
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		List<ResolveInfo> apps = pkManager.queryIntentActivities(intent, 0);
		if (apps != null && apps.size() > 0) {
			launcherInfo = new AppLauncherInfo();
			ResolveInfo mInfo = apps.get(0);
			launcherInfo.label = mInfo.loadLabel(pkManager);
			launcherInfo.className = mInfo.activityInfo.name;
			launcherInfo.packageName = mInfo.activityInfo.packageName;
			launcherInfo.setLauncherComponent(
					new ComponentName(mInfo.activityInfo.applicationInfo.packageName, mInfo.activityInfo.name));
			try {
				launcherInfo.icon = mInfo.activityInfo.loadIcon(pkManager);
			} catch (OutOfMemoryError e) {
				System.gc();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return launcherInfo;
	}

	/**
	 * Turns any intent the caller builds into one record per matching activity. Returns null only
	 * for a null intent, and an empty list when nothing matches.
	 */
	public static ArrayList<AppLauncherInfo> queryAppInfos(Intent intent) {

		ArrayList<AppLauncherInfo> appLaunchers = null;

		if (intent == null) {
			return null;
		}

		PackageManager pkManager = MyApplication.getInstance().getPackageManager();
		List<ResolveInfo> apps = pkManager.queryIntentActivities(intent, 0);
		appLaunchers = new ArrayList<AppLauncherInfo>();
		if (apps != null && apps.size() > 0) {
			for (ResolveInfo mInfo : apps) {
				AppLauncherInfo launcherInfo = new AppLauncherInfo();
				launcherInfo.label = mInfo.loadLabel(pkManager);
				launcherInfo.className = mInfo.activityInfo.name;
				launcherInfo.packageName = mInfo.activityInfo.packageName;
				launcherInfo.setLauncherComponent(
						new ComponentName(mInfo.activityInfo.applicationInfo.packageName, mInfo.activityInfo.name));
				launcherInfo.icon = mInfo.activityInfo.loadIcon(pkManager);
				appLaunchers.add(launcherInfo);
			}
		}
		return appLaunchers;
	}

	/**
	 * Builds the ordered drawer list. It drops packages blacklisted by the caller or the database
	 * and labels matching exclude_regex. It then orders the rest as presets first, whitelisted
	 * next, addition_regex matches after those, and every other launcher activity last. Packages
	 * of addition_regex matches are also appended to outApps. A null outApps is replaced by a
	 * local list, so the caller sees those packages only when it passes its own list.
	 */
	public static ArrayList<AppLauncherInfo> getFilteredApps(ArrayList<String> blackApps, ArrayList<String> outApps) {
		LinkedList<AppLauncherInfo> launcherList = null;
		PackageManager pm = MyApplication.getInstance().getPackageManager();
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		List<ResolveInfo> apps = pm.queryIntentActivities(mainIntent, 0);
		ArrayList<String> presets = IlauncherDatabase.getInstance().getFilters("presetlist");
		ArrayList<String> whites = IlauncherDatabase.getInstance().getFilters("whitelist");
		ArrayList<String> backs = IlauncherDatabase.getInstance().getFilters("blacklist");
		ArrayList<String> excludes = IlauncherDatabase.getInstance().getFilters("exclude_regex");
		ArrayList<String> includes = IlauncherDatabase.getInstance().getFilters("addition_regex");
		// Null arguments become empty lists so the contains checks below need no null guard.
		blackApps = blackApps == null ? new ArrayList<String>() : blackApps;
		HashMap<String, AppLauncherInfo> needAdds = new HashMap<String, AppLauncherInfo>();
		ArrayList<AppLauncherInfo> addApps = new ArrayList<AppLauncherInfo>();
		outApps = outApps == null ? new ArrayList<String>() : outApps;
		if (apps != null) {
			final int totalApps = apps.size();
			launcherList = new LinkedList<AppLauncherInfo>();
			for (int i = 0; i < totalApps; i++) {
				ResolveInfo info = (ResolveInfo) apps.get(i);
				CharSequence itemName = info.loadLabel(pm);
				String itemPkg = info.activityInfo.packageName;
				String itemAcivity = info.activityInfo.name;
				if (blackApps.contains(itemPkg)) {
					continue;
				}
				if (backs.contains(itemPkg)) {
					continue;
				}
				boolean is_exclude_app = false;
				// Pattern.matches must match the whole label: an entry Cam matches the label Cam
				// but not Camera, while Cam.* matches both.
				for (String candy : excludes) {
					if (Pattern.matches(candy, itemName)) {
						is_exclude_app = true;
						break;
					}
				}
				if (is_exclude_app) {
					continue;
				}

				AppLauncherInfo appLaunch = new AppLauncherInfo();
				appLaunch.label = itemName;
				appLaunch.packageName = itemPkg;
				appLaunch.className = itemAcivity;
				appLaunch.setLauncherComponent(new ComponentName(itemPkg, itemAcivity));
				try {
					appLaunch.icon = info.activityInfo.loadIcon(pm);
				} catch (OutOfMemoryError e) {
					System.gc();
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Preset and whitelisted packages skip the addition_regex test and wait in
				// needAdds. needAdds is keyed by package, so only the last launcher activity
				// scanned for such a package is kept.
				if (presets.contains(itemPkg)) {
					needAdds.put(itemPkg, appLaunch);
					continue;
				} else if (whites.contains(itemPkg)) {
					needAdds.put(itemPkg, appLaunch);
					continue;
				}

				boolean omit = false;
				for (String candy : includes) {
					if (Pattern.matches(candy, itemName)) {
						omit = true;
						break;
					}
				}
				if (omit) {
					outApps.add(appLaunch.packageName);
					addApps.add(appLaunch);
				} else {
					launcherList.add(appLaunch);
				}

			}
			// Inserting the addition_regex group at index 0 puts it ahead of the ordinary apps and
			// keeps its scan order.
			if (addApps.size() > 0) {
				launcherList.addAll(0, addApps);
			}

			// Walking a list backwards and inserting at the front keeps the list's own order: for
			// whitelist [a, b], b goes in first and then a, giving a, b. This pass runs before the
			// preset pass, so presets end up in front. A package in both lists is taken and
			// removed here, so it lands in the whitelist group.
			for (int n = whites.size() - 1; n >= 0; n--) {
				String item = whites.get(n);
				if (needAdds.get(item) != null) {
					launcherList.add(0, needAdds.get(item));
					needAdds.remove(item);
				}
			}
			for (int n = presets.size() - 1; n >= 0; n--) {
				String item = presets.get(n);
				if (needAdds.get(item) != null) {
					launcherList.add(0, needAdds.get(item));
					needAdds.remove(item);
				}
			}

		}
		// The working LinkedList is copied into the ArrayList that is returned.
		ArrayList<AppLauncherInfo> launcherListCp = new ArrayList<AppLauncherInfo>(launcherList);
		return launcherListCp;
	}

	/**
	 * Returns only promoted apps: presets in preset-list order, then whitelisted apps in whitelist
	 * order, then addition_regex matches in HashMap key order, which is unspecified. Blacklisted
	 * packages and exclude_regex matches are dropped, and launcher activities that match no list
	 * are left out. The list is empty when the query returns null.
	 */
	public static LinkedList<AppLauncherInfo> getLauncherApps() {
		LinkedList<AppLauncherInfo> appsList = new LinkedList<AppLauncherInfo>();

		PackageManager pm = MyApplication.getInstance().getPackageManager();
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		List<ResolveInfo> apps = pm.queryIntentActivities(mainIntent, 0);

		if (apps != null) {
			ArrayList<String> presets = IlauncherDatabase.getInstance().getFilters("presetlist");
			ArrayList<String> whites = IlauncherDatabase.getInstance().getFilters("whitelist");
			ArrayList<String> backs = IlauncherDatabase.getInstance().getFilters("blacklist");
			ArrayList<String> excludes = IlauncherDatabase.getInstance().getFilters("exclude_regex");
			ArrayList<String> adds = IlauncherDatabase.getInstance().getFilters("addition_regex");
			// mm is keyed by package, so each package appears at most once, as the last of its
			// launcher activities scanned.
			HashMap<String, AppLauncherInfo> mm = new HashMap<String, AppLauncherInfo>();
			final int totalApps = apps.size();
			for (int i = 0; i < totalApps; i++) {
				ResolveInfo info = (ResolveInfo) apps.get(i);
				CharSequence itemName = info.loadLabel(pm);
				String itemPkg = info.activityInfo.packageName;
				String itemAcivity = info.activityInfo.name;
				if (backs.contains(itemPkg)) {
					continue;
				}
				boolean is_exclude_app = false;
				for (String candy : excludes) {
					if (Pattern.matches(candy, itemName)) {
						is_exclude_app = true;
						break;
					}
				}
				if (is_exclude_app) {
					continue;
				}

				AppLauncherInfo appLaunch = new AppLauncherInfo();
				appLaunch.label = itemName;
				appLaunch.packageName = itemPkg;
				appLaunch.className = itemAcivity;
				appLaunch.setLauncherComponent(new ComponentName(itemPkg, itemAcivity));
				try {
					appLaunch.icon = info.activityInfo.loadIcon(pm);
				} catch (OutOfMemoryError e) {
					System.gc();
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (presets.contains(itemPkg)) {
					mm.put(itemPkg, appLaunch);
					continue;
				} else if (whites.contains(itemPkg)) {
					mm.put(itemPkg, appLaunch);
					continue;
				}

				boolean omit = false;
				for (String candy : adds) {
					if (Pattern.matches(candy, itemName)) {
						omit = true;
						break;
					}
				}
				if (omit) {
					mm.put(itemPkg, appLaunch);
				}
			}
			// Presets are drained before whitelist entries, so a package in both lists appears
			// once, in the preset position. getFilteredApps places such a package in the whitelist
			// group instead.
			for (String p : presets) {
				if (mm.containsKey(p)) {
					appsList.add(mm.get(p));
					mm.remove(p);
				}
			}
			for (String w : whites) {
				if (mm.containsKey(w)) {
					appsList.add(mm.get(w));
					mm.remove(w);
				}
			}
			// Whatever is left in mm after both drains came from addition_regex matches.
			Set<String> sk = mm.keySet();
			for (Object obj : sk) {
				appsList.add(mm.get(obj.toString()));
			}
		}
		return appsList;
	}

	/**
	 * Starts a package-install view of the archive URI as a new task and sets
	 * AppConfig.isInstalling. A null URI does nothing and leaves the flag unchanged.
	 */
	public static void installApk(final Uri uri) {
		if (uri != null) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(uri, "application/vnd.android.package-archive");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			MyApplication.getInstance().startActivity(intent);
			AppConfig.isInstalling = true;
		}
	}

	/**
	 * Takes the package of the top activity in the most recent running task. It returns true when
	 * that package is this app's; otherwise it asks IlauncherDatabase whether the package is a
	 * stored desk app.
	 */
	public static boolean isTopActivityHome(Context context) {
		boolean isHome = true;
		android.app.ActivityManager actMgr = (android.app.ActivityManager) MyApplication.getInstance()
				.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.RunningTaskInfo info = actMgr.getRunningTasks(1).get(0);
		String pkgName = info.topActivity.getPackageName();
		Log.e("theTopActivityIsHomeManageApp", "" + pkgName);
		if (!context.getPackageName().equals(pkgName)) {
			isHome = IlauncherDatabase.getInstance().hasDeskAppPackage(pkgName);
		}
		return isHome;
	}

	/**
	 * 是否本身的应用信息
	 */
	public static boolean isOwnApp(AppLauncherInfo appInfo) {
		// A null record counts as not own; otherwise only the package names are compared.
		if (appInfo == null) {
			return false;
		}
		return MyApplication.getInstance().getPackageName().equals(appInfo.packageName);
	}

	/**
	 * 获取除本应用外所有桌面应用的信息
	 */
	public static ArrayList<AppLauncherInfo> getHomeLauncherApps() {
		ArrayList<AppLauncherInfo> appLauncherList = null;

		PackageManager pkManager = MyApplication.getInstance().getPackageManager();
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.addCategory(Intent.CATEGORY_HOME);
		// The query also requires the DEFAULT category, which queryHomeApps does not add.
		List<ResolveInfo> resolveInfos = pkManager.queryIntentActivities(intent, 0);
		appLauncherList = new ArrayList<AppLauncherInfo>();
		if (resolveInfos != null && resolveInfos.size() > 0) {
			for (ResolveInfo mInfo : resolveInfos) {
				// This app's own home activities are skipped by package name, so the list holds
				// only other home screens.
				if (mInfo.activityInfo.packageName.equals(MyApplication.getInstance().getPackageName())) {
					continue;
				}
				AppLauncherInfo launcherInfo = new AppLauncherInfo();
				launcherInfo.label = mInfo.loadLabel(pkManager);
				launcherInfo.className = mInfo.activityInfo.name;
				launcherInfo.packageName = mInfo.activityInfo.packageName;
				launcherInfo.setLauncherComponent(
						new ComponentName(mInfo.activityInfo.applicationInfo.packageName, mInfo.activityInfo.name));
				try {
					launcherInfo.icon = mInfo.activityInfo.loadIcon(pkManager);
				} catch (OutOfMemoryError e) {
					System.gc();
				} catch (Exception e) {
					e.printStackTrace();
				}
				appLauncherList.add(launcherInfo);
			}
		}
		return appLauncherList;
	}

	/**
	 * 应用程序是否有启动入口
	 */
	public static boolean hasLauncher(String packageName) {
		boolean hasLauncher = false;
		// An empty package name returns false without querying.
		if (!StringUtils.isEmpty(packageName)) {
			PackageManager pkManager = MyApplication.getInstance().getPackageManager();
			Intent intent = new Intent();
			intent.setPackage(packageName);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.setAction(Intent.ACTION_MAIN);
			List<ResolveInfo> apps = pkManager.queryIntentActivities(intent, 0);
			if (apps != null && apps.size() > 0) {
				hasLauncher = true;
			}
		}
		return hasLauncher;
	}

	/**
	 * 判断本应用是否有默认启动设置
	 */
	public static boolean hasPreferredHome() {
		List<IntentFilter> filters = new ArrayList<IntentFilter>();
		List<ComponentName> prefActList = new ArrayList<ComponentName>();
		PackageManager pkManager = MyApplication.getInstance().getPackageManager();
		String senPkgName = MyApplication.getInstance().getPackageName();
		// prefActList receives every component this package has set as preferred, for any filter.
		// One entry of any kind yields true, not only a home preference.
		pkManager.getPreferredActivities(filters, prefActList, senPkgName);
		return (prefActList.size() == 0) ? false : true;
	}

	/**
	 * 获取默认的桌面信息
	 */
	public static AppLauncherInfo getDefaultLauncher() {
		AppLauncherInfo launcherInfo = null;
		// Picks the first home app, in query order, that owns at least one preferred-activity
		// entry. If none does and the ROM is MIUI V5 or later, it picks the first home app whose
		// package name contains miui; otherwise the result is null.
		ArrayList<AppLauncherInfo> appLauncherList = queryHomeApps();
		// 查找有首选设置的桌面应用
		PackageManager pkManager = MyApplication.getInstance().getPackageManager();
		for (AppLauncherInfo appInfo : appLauncherList) {
			List<IntentFilter> filters = new ArrayList<IntentFilter>();
			List<ComponentName> prefActList = new ArrayList<ComponentName>();
			pkManager.getPreferredActivities(filters, prefActList, appInfo.packageName);
			if (prefActList.size() > 0) {
				launcherInfo = appInfo;
				break;
			}
		}
		if (launcherInfo == null && isMiuiRom()) {
			for (AppLauncherInfo appInfo : appLauncherList) {
				if (appInfo.packageName.contains("miui")) {
					launcherInfo = appInfo;
					break;
				}
			}
		}
		return launcherInfo;
	}

	/**
	 * 是否小米V5及以上的Rom
	 */
	@SuppressLint("DefaultLocale")
	public static boolean isMiuiRom() {
		boolean isMiUi = false;
		Object obj = null;
		try {
			// SystemProperties is reached by reflection. Any reflective failure sets obj to null,
			// and the method then answers false.
			Class<?> proCls = Class.forName("android.os.SystemProperties");
			obj = proCls.newInstance();
			Method ss = proCls.getMethod("get", String.class, String.class);
			obj = ss.invoke(obj, "ro.miui.ui.version.name", "");
		} catch (Exception e) {
			obj = null;
		}
		// The version name is upper-cased and compared as text with V5. For example, v6 becomes
		// V6, which is not less than V5, so the result is true. V4, an empty property or a missing
		// property gives false.
		if (obj != null && !StringUtils.isEmpty(String.valueOf(obj))
				&& "V5".compareTo(String.valueOf(obj).toUpperCase()) <= 0) {
			isMiUi = true;
		}

		return isMiUi;
	}

	/**
	 * 查询所有桌面应用
	 */
	private static ArrayList<AppLauncherInfo> queryHomeApps() {
		// Lists every activity answering MAIN with HOME, this app's own included, so
		// getDefaultLauncher can check each one for a preferred setting.
		ArrayList<AppLauncherInfo> appList = null;
		PackageManager pkManager = MyApplication.getInstance().getPackageManager();
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		List<ResolveInfo> resolveInfos = pkManager.queryIntentActivities(intent, 0);
		appList = new ArrayList<AppLauncherInfo>();
		if (resolveInfos != null && resolveInfos.size() > 0) {
			for (ResolveInfo mInfo : resolveInfos) {
				AppLauncherInfo launcherInfo = new AppLauncherInfo();
				launcherInfo.label = mInfo.loadLabel(pkManager);
				launcherInfo.className = mInfo.activityInfo.name;
				launcherInfo.packageName = mInfo.activityInfo.packageName;
				launcherInfo.setLauncherComponent(
						new ComponentName(mInfo.activityInfo.applicationInfo.packageName, mInfo.activityInfo.name));
				try {
					launcherInfo.icon = mInfo.activityInfo.loadIcon(pkManager);
				} catch (OutOfMemoryError e) {
					System.gc();
				} catch (Exception e) {
					e.printStackTrace();
				}
				appList.add(launcherInfo);
			}
		}
		return appList;
	}

}
