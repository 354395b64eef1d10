/*
 * Application class used as a process-wide singleton: the constructor and onCreate store it in a
 * static field read by static helpers such as showToast and getResString. onCreate runs startup in
 * order: preferences, device id, a connectivity receiver with an immediate network check, crash
 * logging, the image loader, push handling and a scheduled update check. The class also keeps a
 * list of activities for bulk finishing, and lazily builds image display options and an API client
 * whose secret key is derived from a raw resource. It holds session fields such as userId,
 * isLoggedIn and isFemale, which exitApp and clearUserSession reset.
 */
package com.evmeria.android.ihomehd.core;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.evmeria.android.ihome.ApiCache;
import com.evmeria.android.ihome.AppConfig;
import com.evmeria.android.ihome.AppExitCallback;
import com.evmeria.android.ihome.ApkCleanupThread;
import com.evmeria.android.ihome.CacheKeyGenerator;
import com.evmeria.android.ihome.ConnectionState;
import com.evmeria.android.ihome.CrashReporter;
import com.evmeria.android.ihome.DeviceIdProvider;
import com.evmeria.android.ihome.DeviceLocationReporter;
import com.evmeria.android.ihome.DirectoryInitTask;
import com.evmeria.android.ihome.DisplayUtils;
import com.evmeria.android.ihome.DownloadInfo;
import com.evmeria.android.ihome.EventBus;
import com.evmeria.android.ihome.ExitProcessAction;
import com.evmeria.android.ihome.FileLogger;
import com.evmeria.android.ihome.FileUtils2;
import com.evmeria.android.ihome.IlauncherDatabase;
import com.evmeria.android.ihome.ImageLoaderHelper;
import com.evmeria.android.ihome.JsonMap;
import com.evmeria.android.ihome.LocationDataSink;
import com.evmeria.android.ihome.PreferenceUtils;
import com.evmeria.android.ihome.PrefsStore;
import com.evmeria.android.ihome.AliasRegistrar;
import com.evmeria.android.ihome.PushClickHandler;
import com.evmeria.android.ihome.PushSession;
import com.evmeria.android.ihome.PushReceiver;
import com.evmeria.android.ihome.ReportUploader;
import com.evmeria.android.ihome.ScreenInfo;
import com.evmeria.android.ihome.StringUtils;
import com.evmeria.android.ihome.ToastUtils;
import com.evmeria.android.ihome.UpdateCheckScheduler;
import com.evmeria.android.ihome.UrlFileNameGenerator;
import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.receiver.HomeWatcherReceiver;
import com.evmeria.android.ihomehd.receiver.NetWorkChangeReciver;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.message.PushAgent;

import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MyApplication extends Application {

	/**
	 * Set by the constructor and again in onCreate.
	 */
	private static MyApplication instance = null;


	/**
	 * 单例节点
	 */
	public MyApplication() {
		instance = this;
	}

	/**
	 * 获取实例
	 *
	 * @return
	 */
	public static MyApplication getInstance() {
		if (instance == null) {
			instance = new MyApplication();
		}
		return instance;
	}

	public static void showToast(int id) {
		String message = getInstance().getResources().getString(id);
		showToast(message);
	}

	public static void showToast(String message) {
		// Calls off the main looper post a DirectoryInitTask carrying the message to mainHandler.
		// On the main thread, ToastUtils is called directly with centering switched on.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			getInstance().mainHandler.post(new DirectoryInitTask(message));
		} else {
			ToastUtils.centered = true;
			ToastUtils.showToast(getInstance(), message);
		}
	}

	private static Resources resources;

	/**
	 * The Resources object is cached on the first call and reused afterwards.
	 */
	public static String getResString(int id) {
		if (resources == null)
			resources = getInstance().getResources();
		return resources.getString(id);
	}


	private DisplayImageOptions appIconOptions;

	private DisplayImageOptions defaultJtOptions;

	private DisplayImageOptions adImageOptions;

	private LocationDataSink apiClient;

	/**
	 * 设备ID
	 */
	private String deviceId;

	//Home键
	protected HomeWatcherReceiver homeWatcher = null;
	/**
	 * The synchronized wrapper guards each single get or put, but iterating over it still needs a
	 * lock on the map itself.
	 */
	public Map<String, DownloadInfo> callbackMap = Collections.synchronizedMap(new HashMap<String, DownloadInfo>());

	/**
	 * true, 网络可用
	 */
	public boolean isReady = false;
	/**
	 * true, APP处于前台运行，false，APP在后台运行
	 */
	public boolean isForeground = false;
	/**
	 * true：已登录
	 　　　　　　  * false，没有登录
	 */
	public boolean isLoggedIn = false;

	/**
	 * 用户ID
	 */
	public String userId;

	/**
	 * 性别
	 */
	public boolean isFemale;

	/**
	 * 保存当前Activity的队列
	 */

	private ArrayList<Activity> activities = new ArrayList<Activity>();

	/**
	 * 主Handler
	 */
	public Handler mainHandler = new Handler();

	/**
	 * 当前网络类型
	 */
	public ConnectionState networkType = ConnectionState.UNCONN;

	/**
	 * 网络连接监视器
	 */
	private NetWorkChangeReciver networkReceiver = null;

	/**
	 * Api url
	 */
	public static String apiUrl = System.getProperty("ihome.apiUrl", "http://api.vendor.example/api.php");

	/**
	 * Both API URLs can be overridden by JVM system properties and otherwise use the defaults
	 * given.
	 */
	public static String newApiUrl = System.getProperty("ihome.newApiUrl", "http://newapi.vendor.example/api.php");

	/**
	 * The id is looked up lazily and cached; an empty cached value causes another lookup.
	 */
	private String getDeviceIdString() {
		if (StringUtils.isEmpty(deviceId))
			deviceId = DeviceIdProvider.getDeviceId(this);
		return deviceId;
	}


	public final void addActivity(Activity act) {
		// Appends without checking for duplicates; the list is a plain, unsynchronized ArrayList.
		activities.add(act);
	}

	public final void sendLocalBroadcast(Intent intent) {
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	public final void registerHomeWatcher() {
		// The null check makes repeated calls register only once; unregisterHomeWatcher clears the
		// field so a later call can register again.
		if (homeWatcher == null) {
			homeWatcher = new HomeWatcherReceiver();
			IntentFilter mHomeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
			mHomeFilter.setPriority(3);
			this.registerReceiver(homeWatcher, mHomeFilter);
		}
	}

	/**
	 * 删除Activity
	 *
	 * @param activity
	 */
	public final void removeActivity(Activity activity) {
		if (activity != null || activities != null) {
			activities.remove(activity);
		}
	}

	/**
	 * 关闭指定类名的Activity
	 *
	 * @param clsName
	 */
	public final void finishActivitiesNamed(String clsName) {
		ArrayList<Activity> activitiess;
		if (activities != null) {
			// Iterates over a clone so the loop is unaffected if finishing an activity leads to
			// removeActivity changing the real list. Matching compares the fully qualified class
			// name from getClass().getName().
			activitiess = (ArrayList<Activity>) activities.clone();
			for (Activity activity : activitiess) {
				if (activity != null && !activity.isFinishing()) {
					if (activity.getClass().getName().equals(clsName)) {
						activity.finish();
					}
				}
			}
		}
	}

	public final void finishAllActivities() {
		// Null entries and activities that are already finishing are skipped.
		ArrayList<Activity> list = (ArrayList<Activity>) activities.clone();
		for (Activity activity : list) {
			if (activity != null && !activity.isFinishing())
				activity.finish();
		}
	}

	public final void unregisterHomeWatcher() {
		if (homeWatcher != null) {
			this.unregisterReceiver(homeWatcher);
			homeWatcher = null;
		}
	}

	public final void setUserId(String id) {
		userId = id;
		// A null or empty id resets isFemale to false. Otherwise the stored record sets isFemale
		// to true when sex is "女" or "1" and false for any other value. If no record is found,
		// isFemale keeps its previous value.
		if (StringUtils.isEmpty(userId)) {
			getInstance().isFemale = false;
		} else {
			JsonMap userInfo = IlauncherDatabase.getInstance().getKid(getInstance().userId);
			if (userInfo != null) {
				getInstance().isFemale = "女".equals(userInfo.getString("sex")) || "1".equals(userInfo.getString("sex")) ? true : false;
			}
		}
	}

	/**
	 * 开启后台守护工作
	 */
	public final void startBackgroundWork() {
		// 清理APK缓存
		new ApkCleanupThread(this).start();
		// 上报设备位置
		new DeviceLocationReporter().start(this);
	}

	public final DisplayImageOptions getDefaultIconOptions() {
		// Each options getter builds its object once and reuses it, using one drawable for all
		// three image states; the last argument is -1 here and 20 for ad images.
		if (appIconOptions == null) {
			appIconOptions = ImageLoaderHelper.createDisplayOptions(
					R.drawable.default_appicon,
					R.drawable.default_appicon,
					R.drawable.default_appicon, -1);
		}
		return appIconOptions;
	}

	public final DisplayImageOptions getDefaultJtOptions() {
		if (defaultJtOptions == null) {
			defaultJtOptions = ImageLoaderHelper.createDisplayOptions(
					R.drawable.default_jt, R.drawable.default_jt,
					R.drawable.default_jt, -1);
		}
		return defaultJtOptions;
	}

	public final DisplayImageOptions getAdOptions() {
		if (adImageOptions == null) {
			adImageOptions = ImageLoaderHelper.createDisplayOptions(
					R.drawable.appmarket_ad_def,
					R.drawable.appmarket_ad_def,
					R.drawable.appmarket_ad_def, 20);
		}
		return adImageOptions;

	}

	public final LocationDataSink getApiClient() {
		// Built once on the first call. The default parameters include the app version, device
		// model and device id.
		if (apiClient == null) {
			HashMap<String, String> defParams = new HashMap<String, String>();
			defParams.put("caller", "YOUR_CALLER_ID");
			defParams.put("format", "json");
			defParams.put("ver", "1.1");
			defParams.put("prd_ver", AppConfig.versionName);
			defParams.put("mode", Build.MODEL);
			defParams.put("device_id", getInstance().getDeviceIdString());

			StringBuffer sb = new StringBuffer();
			String str = FileUtils2.readStream(getInstance().getResources()
					.openRawResource(R.raw.seed));

			// 每行是一个字符的二进制编码
			for (String s : str.split("\r\n")) {
				BigInteger bigint = new BigInteger(s, 2);
				sb.append((char) Integer.parseInt(bigint.toString(10)));
			}
			String secretKey = CacheKeyGenerator.generateKey(sb.toString());

			AppExitCallback callback = new AppExitCallback(this);

			// The two string arrays pass API method names to LocationDataSink as separate groups;
			// how each group is treated is decided there.
			apiClient = new LocationDataSink(
					apiUrl,
					newApiUrl,
					defParams,
					new String[]{
							"aps.getGuestbookReplyList",
							"aps.regDevice",
							"market.preload",
							"aps.eventLog",
							"aps.regDeviceLocation"},
					new String[]{
							"market.getApp",
							"market.getAppList",
							"market.getCatList",
							"aps.getHotKeywords",},
					secretKey, callback, new ApiCache(), this);
		}

		return apiClient;
	}

	public final void updateNetworkState() {
		// No active network, or one that is not connected, gives UNCONN. A connected Wi-Fi network
		// gives WIFI, and every other connected type, such as mobile or ethernet, gives MOBILE.
		var connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		var networkInfo = connectivityManager.getActiveNetworkInfo(); // 当前活动的网络信息，如wifi、Mobile等
		if (networkInfo != null && networkInfo.isConnected()) { // 有网络连接
			if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				networkType = ConnectionState.WIFI;
			} else {
				networkType = ConnectionState.MOBILE;
			}
		} else {
			networkType = ConnectionState.UNCONN;
		}
	}

	public final void exitApp() {
		// Session and AppConfig flags are reset before activities finish. Clearing the event-bus
		// listeners afterwards stops finished activities from receiving further events.
		PrefsStore.putBoolean("is_show_logo", true);
		isLoggedIn = false;
		AppConfig.isDownloading = false;
		AppConfig.isLogEnabled = true;
		AppConfig.autoCheckEnabled = true;
		userId = null;

		// Activities are finished from a copy, leaving the real list to be emptied by removeActivity.
		finishAllActivities();
		EventBus.getInstance().listeners.clear();
	}

	public final void clearUserSession() {
		// Gives the same result as setUserId(null), without the database step.
		userId = null;
		isFemale = false;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The instance is stored again here, where the system-created application has been
		// attached.
		instance = this;
		// PreferenceUtils is initialized before its getBoolean read further down.
		PreferenceUtils.init(this.getApplicationContext());
		deviceId = DeviceIdProvider.getDeviceId(this);
		// 注册网络监听
		networkReceiver = new NetWorkChangeReciver();
		var netFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		// updateNetworkState runs right after registration, so networkType is set before the first
		// connectivity broadcast arrives.
		super.registerReceiver(networkReceiver, netFilter);
		updateNetworkState();
		// app错误日志启动参数
		ScreenInfo screenInfo = DisplayUtils.getScreenInfo(getApplicationContext());
		var conf = new StringBuffer();
		// Builds one pipe-separated line, ending in a newline, with device id, caller, model,
		// version and screen width and height in pixels; it is passed to ReportUploader.
		conf.append("device_id=").append(getDeviceIdString()).append("|caller=YOUR_CALLER_ID").append("|model=").append(Build.MODEL).append("|version=").append(AppConfig.versionName).append("|width_px=").append(screenInfo.width).append("|height_px=").append(screenInfo.height).append("\n");
		var ex = new ReportUploader(conf.toString());
		var logger = new FileLogger(false, AppConfig.logFilePath, ex);
		CrashReporter crashReporter = CrashReporter.getInstance();
		getApplicationContext();
		// The crash reporter gets a file logger that writes to AppConfig.logFilePath and an
		// ExitProcessAction bound to this application.
		crashReporter.init(logger, new ExitProcessAction(this));
		// 初始化图片加载器

		ImageLoaderHelper.initImageLoader(this.getApplicationContext(), ImageLoaderHelper.createDisplayOptions(R.drawable.default_jt, R.drawable.default_jt, R.drawable.default_jt, -1), new File(AppConfig.imagesDirPath), new UrlFileNameGenerator());
		PrefsStore.putBoolean("is_show_logo", true);
		//注册push,推送

		PushSession pushMessageHandler = new PushSession();
		var pushReceiver = new PushReceiver();
		var pushClickHandler = new PushClickHandler(pushMessageHandler, pushReceiver);
		PushAgent.getInstance(this).setNotificationClickHandler(pushClickHandler);
		// Alias registration runs on a new thread only when the stored is_push_add_alias flag is
		// true.
		if (PreferenceUtils.getBoolean("is_push_add_alias")) {
			new Thread(new AliasRegistrar(pushMessageHandler, this)).start();
		}
		// 启动工作
		UpdateCheckScheduler.scheduleUpdateCheck(this.getApplicationContext());
		var settings = this.getSharedPreferences("push_bright_mode", MODE_PRIVATE);
		// Push stays enabled unless the "push_bright_mode" preferences hold push=false; a missing
		// key counts as true.
		boolean isPush = settings.getBoolean("push", true);
		if (isPush) {
		} else {
			PushAgent.getInstance(this).disable();
		}
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}
}
