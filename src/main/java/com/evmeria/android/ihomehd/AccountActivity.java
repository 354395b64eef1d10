/*
 * Shows the kid-selection home screen. It builds one card per stored kid from IlauncherDatabase
 * and decides on each tap whether that kid may enter the app wall. When this app is the default
 * launcher, the back key, the market button and the parents-center button go through unlock
 * dialogs. Static helpers that take the activity let the separate listener and runnable classes
 * reach its private state and methods. It registers with EventBus in onCreate, unregisters in
 * onDestroy, and reruns list or badge refreshes on the UI thread when kid or download events
 * arrive.
 */
package com.evmeria.android.ihomehd;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmeria.android.ihome.AccountFirstRunRunnable;
import com.evmeria.android.ihome.AccountLabelRunnable;
import com.evmeria.android.ihome.AccountRefreshRunnable;
import com.evmeria.android.ihome.AccountSyncRetryRunnable;
import com.evmeria.android.ihome.AccountSyncRunnable;
import com.evmeria.android.ihome.AccountTagRunnable;
import com.evmeria.android.ihome.AccountUpdateRunnable;
import com.evmeria.android.ihome.AlertItemClickListener;
import com.evmeria.android.ihome.AlertListAdapter;
import com.evmeria.android.ihome.AppConfig;
import com.evmeria.android.ihome.AppLauncherInfo;
import com.evmeria.android.ihome.AppUtils;
import com.evmeria.android.ihome.DisplayUtils;
import com.evmeria.android.ihome.DownloadTaskRegistry;
import com.evmeria.android.ihome.EventBus;
import com.evmeria.android.ihome.EventListener;
import com.evmeria.android.ihome.EventMessage;
import com.evmeria.android.ihome.EventType;
import com.evmeria.android.ihome.FinishActivityRunnable;
import com.evmeria.android.ihome.GuideClickListener;
import com.evmeria.android.ihome.HomeUtils;
import com.evmeria.android.ihome.IlauncherDatabase;
import com.evmeria.android.ihome.JsonMap;
import com.evmeria.android.ihome.KidDeskClickListener;
import com.evmeria.android.ihome.Logger;
import com.evmeria.android.ihome.MarketHotClickListener;
import com.evmeria.android.ihome.MarketHotRunnable;
import com.evmeria.android.ihome.OpenAppStoreRunnable;
import com.evmeria.android.ihome.OpenParentsCenterRunnable;
import com.evmeria.android.ihome.ParentsCenterClickListener;
import com.evmeria.android.ihome.ParentsCenterLongClickRunnable;
import com.evmeria.android.ihome.PrefsStore;
import com.evmeria.android.ihome.PushSession;
import com.evmeria.android.ihome.QuestionDialogManager;
import com.evmeria.android.ihome.SoundEffect;
import com.evmeria.android.ihome.SoundPlayer;
import com.evmeria.android.ihome.StartupFlags;
import com.evmeria.android.ihome.StatAgent;
import com.evmeria.android.ihome.StringUtils;
import com.evmeria.android.ihome.TouchClickGuard;
import com.evmeria.android.ihome.TouchResetTask;
import com.evmeria.android.ihomehd.appstore.AppStoreActivity;
import com.evmeria.android.ihomehd.core.MyApplication;
import com.evmeria.android.ihomehd.parentscenter.ParentsCenterHDActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class AccountActivity extends BaseActivity implements EventListener {

	/**
	 * Set in onCreate from IlauncherDatabase.getInstance(). checkKidCanUse writes remaining counts
	 * and use states through it, so it must not be used before onCreate has run.
	 */
	private IlauncherDatabase kidManager;
	
	/**
	 * Indexed by a remaining count from 0 to 5, and populateKids only indexes it after checking
	 * that range; for example, remian_count 3 shows "3".
	 */
	private final String[] countLabels = { "0", "1", "2", "3", "4", "5" };
	
	private LinearLayout configLayout ;
	
	/**
	 * Created while the activity is constructed on the main thread, so it posts to the main
	 * looper; openAppWallIfNeeded uses it for the delayed finish.
	 */
	private Handler handler = new Handler();

	// 加载孩子列表
	private void populateKids() {

		// Scales the left gap before the second card; at density 2.0 that margin becomes
		// Math.round(12 * 16 * 2.0) = 384 px.
		float density = DisplayUtils.getScreenInfo(this).density;
		// Starts by assuming kids exist; the empty branch below hides the config row again.
		setConfigVisible(true);

		View childView;
		ArrayList<JsonMap> kids = IlauncherDatabase.getInstance().getKids();
		LinearLayout kidsListLayout = (LinearLayout) findViewById(R.id.account_kids_view);

		TextView timesTextView;
		// Clears cards from any earlier call, since refreshKidList can run this again on the same
		// layout.
		kidsListLayout.removeAllViewsInLayout();
		LayoutInflater inflater = LayoutInflater.from(this);

		// With no kids, a single add-kid guide card replaces the list, the config row and both tip
		// badges are hidden, and isfirst_configappwall is stored as true.
		if (kids == null || kids.size() == 0) {
			PrefsStore.putBoolean("isfirst_configappwall", true);
			setConfigVisible(false);
			// 没有数据，片个默认的使用引导
			childView = inflater.inflate(R.layout.account_addkid_view, null);
			LinearLayout.LayoutParams kidViewLayoutConfig = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0);
			kidsListLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
			kidsListLayout.addView(childView, kidViewLayoutConfig);

			childView.setOnClickListener(new GuideClickListener(this));
			findViewById(R.id.guide_configappwall_arrow).setVisibility(View.VISIBLE);

		} else {
			// Hides the arrow the empty branch shows, so a list rebuilt after the first kid is
			// added drops it.
			findViewById(R.id.guide_configappwall_arrow).setVisibility(View.GONE);

			for (int i = 0; i < kids.size(); i++) {
				JsonMap kidJson = kids.get(i);
				childView = inflater.inflate(R.layout.account_view, null);
				TextView nicknameTextView = (TextView) childView.findViewById(R.id.account_nickname_tv);
				nicknameTextView.setText(kidJson.getString("nickname"));
				
				// A value of zero or less shows "0", above 1000000 hides the label, and 1 to 5
				// shows the matching countLabels entry. Values from 6 to 1000000 leave the label
				// as account_view inflated it.
				int remainCount = kidJson.getInt("remian_count");
				 timesTextView = (TextView)childView.findViewById(R.id.usedaily_tv);
				 if(remainCount <=0)
				 {
					 timesTextView.setVisibility(View.VISIBLE);
					 timesTextView.setText(countLabels[0]);

				 }else  if (remainCount > 1000000){
					 timesTextView.setVisibility(View.GONE);
				} else  if (remainCount>0 && remainCount < 6){
					 timesTextView.setVisibility(View.VISIBLE);
					 timesTextView.setText(countLabels[remainCount]);
				}
				 
				String headFile = kidJson.getString("header");
				boolean isFemale = IlauncherDatabase.isFemale(kidJson.getString("sex"));
				// An existing avatar file is decoded, while a missing file or an empty path falls
				// back to the gender default from HomeUtils.getMiddleHeaderRes. If decoding
				// returns null or runs out of memory, the layout's own image stays.
				if(!StringUtils.isEmpty(headFile)){
					final File head = new File(headFile);
					if(head.exists()){
						Bitmap image  = null;
						try{
							 image = BitmapFactory.decodeFile(headFile);
						}catch(OutOfMemoryError oom){
							image = null;
							oom.printStackTrace();
						}
						if(image != null){
							ImageView headImg = (ImageView) childView.findViewById(R.id.account_header_img);
							headImg.setImageBitmap(image);
						}
					}else{
						ImageView headImg = (ImageView) childView.findViewById(R.id.account_header_img);
						headImg.setImageResource(HomeUtils.getMiddleHeaderRes(isFemale));
					}
				}else{
					 ImageView headImg = (ImageView) childView.findViewById(R.id.account_header_img);
					 headImg.setImageResource(HomeUtils.getMiddleHeaderRes(isFemale));
				}
				
				LinearLayout.LayoutParams kidViewLayoutConfig = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0);
				
				kidsListLayout.setGravity(Gravity.CENTER);
				
				// Only the second card (i == 1) gets a left margin; the first card and any later
				// ones get none.
				if (i == 1) {
					kidViewLayoutConfig.leftMargin = Math.round(12 * 16 * density);
				}

				// Every card gets the same kind of click listener, so the kid id string in the tag
				// is the only per-kid data attached to the view.
				childView.setTag(kidJson.getString("id"));

				childView.setOnClickListener(new KidDeskClickListener(this));
				kidsListLayout.addView(childView, kidViewLayoutConfig);
			}
		}

		// Both buttons get a plain click listener plus a TouchClickGuard registration with its own
		// runnable, and both are wired again on every call.
		findViewById(R.id.account_config_btn).setOnClickListener(new ParentsCenterClickListener(this));
		TouchClickGuard.getInstance().guardTouch(findViewById(R.id.account_config_btn),new ParentsCenterLongClickRunnable(this));

		// INVISIBLE rather than GONE keeps the hidden market button's space in the layout.
		if (StartupFlags.hideMarket) {
			findViewById(R.id.account_market_btn).setVisibility(View.INVISIBLE);
		} else {
			findViewById(R.id.account_market_btn).setVisibility(View.VISIBLE);
		}

		findViewById(R.id.account_market_btn).setOnClickListener(new MarketHotClickListener(this));
		TouchClickGuard.getInstance().guardTouch(findViewById(R.id.account_market_btn), new MarketHotRunnable(this));

	}

	/**
	 * The pramas_push extra holds a serialized HashMap of action parameters that
	 * HomeUtils.dispatchLocalAction acts on. A missing key or a null map does nothing.
	 */
	private void handlePushParams(Bundle paramBundle){
		if(paramBundle !=null && paramBundle.containsKey("pramas_push")){
			HashMap<String,String> actionMap  = (HashMap<String, String>) paramBundle.getSerializable("pramas_push");
			if(actionMap !=null){
				HomeUtils.dispatchLocalAction(AccountActivity.this, actionMap);
			}
		}
	}
	
	/**
	 * When AppWallActivity.startAppWall reports that it started, a FinishActivityRunnable is
	 * posted on handler to run one second later; otherwise this screen stays open.
	 */
	private void openAppWallIfNeeded(JsonMap kidJson) {
		if (AppWallActivity.startAppWall(this, kidJson.getString("id") + "", kidJson.getInt("time_remind"), false)) {
			handler.postDelayed(new FinishActivityRunnable(this), 1000);
		}
	}

	/**
	 * Does nothing for a null launcher. Otherwise it records exit stats, starts the launcher's
	 * main activity in a new task, then closes every activity MyApplication tracks, so the chosen
	 * launcher is left in front.
	 */
	private void launchDesktopApp(AppLauncherInfo defaultLauncher, String clickLabel) {

		if (defaultLauncher != null) {
			reportClickAfterTimeout("back_exit");
			StatAgent.onEventLabel(this, "exit_app", clickLabel);
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.setClassName(defaultLauncher.packageName, defaultLauncher.className);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			startActivity(intent);
			MyApplication.getInstance().finishAllActivities();
		}

	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		// A back key-down is always consumed by returning true; every other event, including the
		// back key-up, goes to the superclass.
		boolean quitReturn = true;

		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

			// When this app is the default launcher, back asks for an unlock through a dialog
			// instead of exiting.
			boolean enter = AppUtils.isOwnApp(AppUtils.getDefaultLauncher());
			if (enter) {

				String unlockTxt = MyApplication.getResString(R.string.AppWallActivity_unlockexithome);
				MyApplication.getResString(R.string.common_unlock_exit);
				AccountTagRunnable clickListener = new AccountTagRunnable(this, "homepage_2back");

				QuestionDialogManager.show(this, unlockTxt, clickListener, true);
			} else {

				// Otherwise back must be pressed twice. The first press shows a toast, sets
				// guard.touchActive and posts a TouchResetTask for 1700 ms later; a press while
				// touchActive is still set runs the AccountLabelRunnable.
				Runnable runnable = new AccountLabelRunnable(this, "homepage_2back");

				TouchClickGuard guard = TouchClickGuard.getInstance();

				if (!guard.touchActive) {
					MyApplication.showToast(MyApplication.getResString(R.string.ClickConctroller_exit_lastpress));
					if (!guard.touchActive) {
						guard.touchActive = true;
						MyApplication.getInstance().mainHandler.postDelayed(new TouchResetTask(guard), 1700);
					}
				} else {
					runnable.run();
				}
			}

		} else {
			quitReturn = super.dispatchKeyEvent(event);
		}

		return quitReturn;

	}

	/**
	 * Also caches the looked-up layout in configLayout. Hiding also hides both tip badges, but
	 * showing does not bring them back; refreshTips decides their visibility.
	 */
	private void setConfigVisible(boolean enabled){
		// 设置 隐藏或显现 设置应用按钮
		configLayout = (LinearLayout) findViewById(R.id.account_config_ll);
		if(enabled){
			configLayout.setVisibility(View.VISIBLE);
		}else{
			configLayout.setVisibility(View.GONE);
			findViewById(R.id.account_tips_tv_market).setVisibility(View.GONE);
			findViewById(R.id.account_tips_tv_feedback).setVisibility(View.GONE);

		}
	}
	
	/**
	 * Same gate as the back key: when this app is the default launcher, an unlock dialog with
	 * OpenAppStoreRunnable runs instead of opening the store.
	 */
	public static void enterAppStore(AccountActivity activity) {
		boolean isopenMyHome = AppUtils.isOwnApp(AppUtils.getDefaultLauncher());
		if (isopenMyHome) {
			MyApplication.getResString(R.string.common_unlock_exit);
			OpenAppStoreRunnable ok = new OpenAppStoreRunnable(activity);
			QuestionDialogManager.show(activity, "解锁进入应用市场", ok, true);
		} else {
			activity.startActivity(new Intent(activity, AppStoreActivity.class));
			// The enter animation depends on AppUtils.hasPreferredHome: a zoom from the bottom
			// middle when true, from the bottom right otherwise.
			boolean hasPreferedHome = AppUtils.hasPreferredHome();
			if (hasPreferedHome)
				activity.overridePendingTransition(R.anim.zoom_middle_bottom_in, R.anim.hold);
			else
				activity.overridePendingTransition(R.anim.zoom_right_bottom_in, R.anim.hold);
		}
	}

	/**
	 * Follows enterAppStore: an unlock dialog with OpenParentsCenterRunnable when this app is the
	 * default launcher, otherwise a direct start of ParentsCenterHDActivity with a bottom-left
	 * zoom.
	 */
	public static void enterParentsCenter(AccountActivity context) {

		boolean enter = AppUtils.isOwnApp(AppUtils.getDefaultLauncher());
		if (enter) {

			MyApplication.getResString(R.string.common_unlock_exit);
			OpenParentsCenterRunnable ok = new OpenParentsCenterRunnable(context);
			String needUnlock = "解锁进入家长中心";
			QuestionDialogManager.show(context, needUnlock, ok, true);

		} else {
			context.startActivity(new Intent(context, ParentsCenterHDActivity.class));
			context.overridePendingTransition(R.anim.zoom_left_bottom_in, R.anim.hold);
		}

	}

	
	/**
	 * 判断是否能够使用桌面
	 */
	public static void checkKidCanUse(AccountActivity activity, JsonMap kidJson) {

		String kidId = kidJson.getString("id");
		boolean canUseKidDesk = true;


		// pauseState is the reverse of use_state: use_state 0 gives 1, and any other value gives
		// 0. Only pauseState 0 puts the kid through the rest-gap check below; pauseState 1 lets
		// the kid in whenever the daily allowance permits.
		int pauseState = kidJson.getInt("use_state");
		if (pauseState == 0) {
			pauseState = 1;
		} else
			pauseState = 0;

		int useDaily = kidJson.getInt("use_daily");

		int useCountday = kidJson.getInt("remian_count");

		// use_gap is in minutes; for example, 10 requires 600000 ms to have passed since
		// exit_time.
		long interval = 1000 * 60 * kidJson.getInt("use_gap");
		long exitTime = kidJson.getLong("exit_time");
		long now = System.currentTimeMillis();

		long useMS = now - exitTime;
		String useMess = null;

		// A negative elapsed time, with exit_time later than the current clock, counts as rested.
		// Example: with a 10-minute gap and an exit 4 minutes ago, useMS is 240000, leftSecs is
		// 360 and useMess becomes 06'00".
		if (useMS < 0) {
			canUseKidDesk = true;
		} else if (useMS > interval) {
			canUseKidDesk = true;
		} else {
			canUseKidDesk = false;
			long leftSecs = (interval - useMS) / 1000;
			useMess = String.format(Locale.US, "%02d'%02d\"", (int) (leftSecs / 60), (int) (leftSecs % 60));
		}

		String coundownTxt = MyApplication.getResString(R.string.AccountActivity_inkiddesk);
		// A use_daily above 1000000 means no daily limit: only the rest gap can block entry, and
		// no count is spent.
		if ((useDaily > 1000000))// 每天无限制
		{
			if (pauseState == 0) {
				Log.e("useKidDesk", "2");
				if (!canUseKidDesk) { // 时间间隔 不可以使用
					if (StringUtils.isEmpty(useMess)) {
						coundownTxt = MyApplication.getResString(R.string.AccountActivity_unin_takeabreak);
					} else {
						coundownTxt = MyApplication.getResString(R.string.AccountActivity_unin_takeabreak_pre) + useMess
								+ MyApplication.getResString(R.string.AccountActivity_unin_takeabreak_end);
					}

				}
			} else {
				canUseKidDesk = true;
				Log.e("useKidDesk", "1");
			}

		} else if (useDaily > 0) {

			if (useCountday > 0) {

				if (pauseState == 0) {
					if (canUseKidDesk) {
						// 为今天启动展示次数减一
						activity.kidManager.setKidRemainCount(kidId, useCountday - 1);
					} else {
						coundownTxt = StringUtils.isEmpty(useMess)
								? MyApplication.getResString(R.string.AccountActivity_unin_takeabreak)
								: MyApplication.getResString(R.string.AccountActivity_unin_takeabreak_pre) + useMess
										+ MyApplication.getResString(R.string.AccountActivity_unin_takeabreak_end);
					}
				} else {
					canUseKidDesk = true;
					// 为今天启动展示次数减一
					activity.kidManager.setKidRemainCount(kidId, useCountday - 1);
				}

				Log.e("useKidDesk", "4");

			} else {
				canUseKidDesk = false;
				Log.e("useKidDesk", "5");
				coundownTxt = MyApplication.getResString(R.string.AccountActivity_unin_nocount);
			}

		} else {
			canUseKidDesk = false;

			Log.e("useKidDesk", "3");
			coundownTxt = MyApplication.getResString(R.string.AccountActivity_unin_nocount);

		}

		// The outcome is stored as use state 1 when allowed and 2 when refused. An allowed entry
		// opens the app wall; a refused one plays KIDUNUSE and shows the chosen message.
		if (canUseKidDesk) { // 可以使用

			activity.kidManager.setKidUseState(kidId, 1);
			activity.openAppWallIfNeeded(kidJson);

		} else {

			activity.kidManager.setKidUseState(kidId, 2);
			SoundPlayer.stopEffect(SoundEffect.KIDUNUSE);
			SoundPlayer.playEffect(MyApplication.getInstance(), SoundEffect.KIDUNUSE);

			// useCountday is the value read before any decrement; nothing is spent on this refused
			// path.
			QuestionDialogManager.show(activity, coundownTxt, new AccountUpdateRunnable(activity,useCountday,kidId,kidJson), true);

		}

	}

	/**
	 * These static wrappers expose private members to helper classes that hold only an
	 * AccountActivity reference.
	 */
	public static void openAppWall(AccountActivity activity, JsonMap kidJson) {
		activity.openAppWallIfNeeded(kidJson);
	}

	public static void launchDesktopFrom(AccountActivity activity, AppLauncherInfo defaultLauncher, String clickLabel) {
		activity.launchDesktopApp(defaultLauncher, clickLabel);
	}

	/**
	 * Reports click_after_timeout at most once per login. isLoggedIn is cleared before reporting,
	 * so later calls do nothing until it is set again elsewhere.
	 */
	private void reportClickAfterTimeout(String string) {
			if (MyApplication.getInstance().isLoggedIn) {
				MyApplication.getInstance().isLoggedIn = false;
				StatAgent.onEventLabel(this, "click_after_timeout", string);
			}
	}

	public static void reportClickAfterTimeoutFrom(AccountActivity activity, String string) {
		activity.reportClickAfterTimeout(string);
	}

	public static IlauncherDatabase getKidManager(AccountActivity activity) {
		return activity.kidManager;
	}

	public static void refreshKidList(AccountActivity activity) {
		activity.populateKids();
	}

	/**
	 * If a default launcher exists and belongs to another package, it is launched directly.
	 * Otherwise, with no default or with this app as default, the user chooses among the installed
	 * home apps.
	 */
	public static void chooseHomeDesktop(AccountActivity activity, String clickLabel) {

		AppLauncherInfo defaultLauncher = AppUtils.getDefaultLauncher();
		boolean onfirstSetup = (defaultLauncher != null) && !activity.getPackageName().equals(defaultLauncher.packageName);

		if (onfirstSetup) {

			activity.launchDesktopApp(defaultLauncher, clickLabel);

		} else {

			ArrayList<HashMap<String, Object>> launcherApps = new ArrayList<HashMap<String, Object>>();

			HashMap<String, Object> defaultApp = null;
			ArrayList<AppLauncherInfo> launcherInfoArray = AppUtils.getHomeLauncherApps();

			// When no home apps are found, nothing happens.
			if (launcherInfoArray == null || launcherInfoArray.size() == 0) {

			} else if (launcherInfoArray.size() == 1) {
				AppLauncherInfo myAppLauncherInfo = launcherInfoArray.get(0);
				if (AppUtils.isOwnApp(defaultLauncher)) {
					MyApplication.getInstance().getPackageManager().clearPackagePreferredActivities(activity.getPackageName());
					MyApplication.showToast(activity.getResources().getString(R.string.AccountActivity_cancel_lock_toast));
					StatAgent.onEventLabel(MyApplication.getInstance(), "result_defhome_cfg", "unlock_auto");
				}
				activity.launchDesktopApp(myAppLauncherInfo, clickLabel);
			} else {

				for (AppLauncherInfo launchInfo : launcherInfoArray) {

					defaultApp = new HashMap<String, Object>();
					defaultApp.put("icon", launchInfo.icon);
					defaultApp.put("label", launchInfo.label);

					launcherApps.add(defaultApp);

				}

				// With several home apps, an AlertDialog lists them through AlertListAdapter.
				// AlertItemClickListener receives the current default, the full list and the stats
				// label, and handles the pick.
				AlertListAdapter listAdapter = new AlertListAdapter(activity, launcherInfoArray);

				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle(activity.getResources().getString(R.string.AccountActivity_selectdesk));
				builder.setAdapter(listAdapter, new AlertItemClickListener(activity, defaultLauncher,launcherInfoArray, clickLabel));

				builder.show();

			}

		}

	}

	/**
	 * 更新UI提示信息
	 */
	public static void refreshTips(AccountActivity abref) {
		// These AppConfig flags choose what the feedback badge shows: the update badge when a
		// local cache is used or an update APK is present, otherwise the number of downloads in
		// progress.
		final boolean useLocalCache = AppConfig.useLocalCache;
		final boolean updating = AppConfig.isUpdating;

		boolean showNewPoint = false;
		TextView feedbackView = (TextView) abref.findViewById(R.id.account_tips_tv_feedback);

		// The "New" badge shows only when a downloaded APK exists whose version is newer than the
		// running one. A parse failure leaves the badge unchanged.
		if (useLocalCache || (updating && new File(AppConfig.apkDownloadPath).exists())) {
			try {

				if (StringUtils.compareVersions(AppUtils.loadApkInfo(abref, AppConfig.apkDownloadPath).appVersion, AppConfig.versionName) > 0) {
					showNewPoint = true;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			if (showNewPoint) {

				feedbackView.setVisibility(View.VISIBLE);
				// The update badge uses 8 sp text, while the count badges use 10 sp.
				feedbackView.setTextSize(8);
				feedbackView.setText("New");
			}

		} else {
			// For example, 3 downloads shows "3", while 0 hides the view with INVISIBLE so it
			// keeps its space.
			int count = AppConfig.downloadingCount;
			feedbackView.setTextSize(10);

			if (count > 0) {

				feedbackView.setVisibility(View.VISIBLE);
				feedbackView.setText("" + count);

			} else {

				feedbackView.setVisibility(View.INVISIBLE);
				feedbackView.setText("");
			}

		}

		TextView marketTips = (TextView) abref.findViewById(R.id.account_tips_tv_market);

		// The market badge adds running download tasks to AppConfig.installedCount; 2 downloading
		// plus 1 installed shows "3".
		int count = DownloadTaskRegistry.getDownloadingCount() + AppConfig.installedCount;
		marketTips.setTextSize(10);
		if (count > 0) {

			marketTips.setVisibility(View.VISIBLE);
			marketTips.setText("" + count);

		} else {
			marketTips.setVisibility(View.INVISIBLE);
			marketTips.setText("");
		}

	}

	/**
	 * Always returns false. Kid changes rebuild the screen through AccountRefreshRunnable,
	 * tip-related events sync only while kids exist, and FIRST_BABY runs AccountFirstRunRunnable.
	 * Every branch goes through runOnUiThread, which runs at once on the UI thread and posts from
	 * any other thread.
	 */
	@Override
	public final boolean onEvent(EventMessage msg) {

		if (msg.type == EventType.UPDATE_KIDINFO) {

			runOnUiThread(new AccountRefreshRunnable(this));

		} else if (msg.type == EventType.UPDATE_TIPS || msg.type == EventType.UPDATE_TIPS_NEWFEEDBACK
				|| msg.type == EventType.PACKAGE_ADDED || msg.type == EventType.MANAGEAPK_DELETE_INSTALL
				|| msg.type == EventType.MANAGEAPK_DELETE_DOWNLOAD || msg.type == EventType.SUCCESS_MESSAGE
				|| msg.type == EventType.INSTALLCOUNT_REFRESH_MESSAGE) {

			boolean hasChild = IlauncherDatabase.getInstance().hasKids();
			if (hasChild) {
				runOnUiThread(new AccountSyncRunnable(this));
			}

		} else if (msg.type == EventType.FIRST_BABY) {
			runOnUiThread(new AccountFirstRunRunnable(this));

		}

		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in onCreate, so the bus stops delivering to this instance
		// once it is destroyed.
		EventBus.getInstance().unregister(this);
	}

	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		// Must be set before populateKids and before any kid tap, since both reach the database
		// through this field.
		kidManager = IlauncherDatabase.getInstance();
		setContentView(R.layout.account_layout);

		// On a screen that HomeUtils.isLargeScreen rejects, the static check flag is turned off
		// before the pad-version dialog is shown, so later creations in this process skip it.
		if (AppConfig.autoCheckEnabled) {
			boolean allowed = HomeUtils.isLargeScreen((Context) this);
			if (!allowed) {
				AppConfig.autoCheckEnabled = false;
				HomeUtils.showPadVersionDialog((Context) this);
			}
		}

		MyApplication.getInstance().clearUserSession();
		EventBus.getInstance().register(this);
		// An open AppWallActivity is closed whenever this screen is created, handed a new intent
		// or resumed.
		MyApplication.getInstance().finishActivitiesNamed(
				AppWallActivity.class.getName());

		new PushSession();
		PushAgent mPushAgent = PushAgent.getInstance(getApplicationContext());
		// Quiet hours for PushAgent run from 23:00 to 07:00, given as start hour, start minute,
		// end hour and end minute.
		mPushAgent.setNoDisturbMode(23, 0, 7, 0);
		mPushAgent.setDebugMode(Logger.debug);
		// Push is enabled unless the push_bright_mode preference file stores push = false; a
		// missing entry counts as true.
		if (getSharedPreferences("push_bright_mode", MODE_PRIVATE).getBoolean("push", true)) {
			mPushAgent.enable();
		}
		new PushSession();
		Logger.log("UmengPush-----", UmengRegistrar.getRegistrationId(getApplicationContext())); // 获取Device Token
		
		// Push extras are acted on before the kid list is built.
		handlePushParams(getIntent().getExtras());	

		populateKids();
	}

	/**
	 * For an instance that is already running, the new intent's extras are handled here.
	 * getIntent() still returns the first intent, because setIntent is not called.
	 */
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		MyApplication.getInstance().finishActivitiesNamed(AppWallActivity.class.getName());
		handlePushParams(intent.getExtras());	
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume clears the user session and closes AppWallActivity again, then syncs through
		// AccountSyncRetryRunnable only while kids exist.
		StartupFlags.flagTwo = false;

		MyApplication.getInstance().clearUserSession();
		MyApplication.getInstance().finishActivitiesNamed(AppWallActivity.class.getName());

		boolean hasChild = IlauncherDatabase.getInstance().hasKids();
		if (hasChild) {
			runOnUiThread(new AccountSyncRetryRunnable(this));
		}
	}
}
