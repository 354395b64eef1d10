/*
 * Hosts a two-page pager for app management: page 0 lists downloads and page 1 lists apps waiting
 * to be installed. onCreate inflates each page with its own ListView, adapter and empty-state
 * view. Several helper objects are built with this activity, and public static accessors taking
 * the activity expose its private fields to other classes. Refreshes go through postRefresh, which
 * queues refreshTask on the shared ListUpdateHandler. Package-added events from the event bus are
 * forwarded to the UI thread, and bus registration is undone in onDestroy.
 */
package com.evmeria.android.ihomehd.appstore;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmeria.android.ihome.AppLauncherInfo;
import com.evmeria.android.ihome.DownloadCallbackAdapter;
import com.evmeria.android.ihome.DownloadManager;
import com.evmeria.android.ihome.DownloadingAdapter;
import com.evmeria.android.ihome.EventBus;
import com.evmeria.android.ihome.EventListener;
import com.evmeria.android.ihome.EventMessage;
import com.evmeria.android.ihome.EventType;
import com.evmeria.android.ihome.HomeUtils;
import com.evmeria.android.ihome.InstallStateCallbackRunnable;
import com.evmeria.android.ihome.ListLoadCallback;
import com.evmeria.android.ihome.ListUpdateHandler;
import com.evmeria.android.ihome.ManageAppLoadTask;
import com.evmeria.android.ihome.ManageAppPagerAdapter;
import com.evmeria.android.ihome.ManageApkDataCallback;
import com.evmeria.android.ihome.ManageApkInstalledListener;
import com.evmeria.android.ihome.ManageApkLoadThread;
import com.evmeria.android.ihome.ManageApkMenuKeyListener;
import com.evmeria.android.ihome.ManageApkUninstalledListener;
import com.evmeria.android.ihome.MenuDialog;
import com.evmeria.android.ihome.TabPageChangeListener;
import com.evmeria.android.ihome.UninstalledAdapter;
import com.evmeria.android.ihome.UninstalledAppClickListener;
import com.evmeria.android.ihomehd.BaseActivity;
import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.ui.market.AppMarketCollectActivity;

import java.util.LinkedList;

/**
 * @description:应用下载和更新
 */
@SuppressLint("InflateParams")
public class ManageApkHDActivity extends BaseActivity implements EventListener{

	private ViewPager viewPager;
	private TextView downloadCountView,uninstalledCountView;//下载数量、未安装数量
	private RelativeLayout downloadView,installView;
	/**
	 * Field initializers run top to bottom, so this loader must be declared before handler, which
	 * is built from it.
	 */
	private ListLoadCallback dataLoader = new ManageApkDataCallback(this);

	private LinkedList<View> pageViews; // Tab页面列表 
	private ListView downloadListView; // 下载
	private ListView installListView; // 安装
	private View noInstallDataView,noDownloadDataView; //没有应用的视图显示

	private DownloadingAdapter downloadAdapter;
	private UninstalledAdapter installAdapter;
	/**
	 * Starts false and is read or written only through isInstallLoaded and setInstallLoaded.
	 */
	private boolean installLoaded;

	private MenuDialog menuPopup;
	private ListUpdateHandler handler = new ListUpdateHandler(dataLoader);

	/**
	 * Public so that postRefresh can remove and re-post this same instance.
	 */
	public Runnable refreshTask = new ManageAppLoadTask(this);

	@Override
	public void onClick(View v) {
		// For each tab, the container and its inner view map to the same index, so either tap
		// target switches pages. Index 0 is the download page and 1 the install page, matching the
		// order downloadView and installView are added to pageViews.
		switch (v.getId()) {
		case R.id.title_back:
			exitActivity();
			break;
		case R.id.title_menu: // 菜单
			menuPopup.show();
			break;
		case R.id.menu_item_collect_tv: // 我的收藏
			if (menuPopup != null && menuPopup.isShowing()) {
				menuPopup.dismiss();
			}
			// This activity finishes after starting the collection screen, so going back from
			// there does not return here.
			Intent intent = new Intent(this, AppMarketCollectActivity.class);
			startActivity(intent);
			HomeUtils.overridePushRightIn(this);
			finish();
			break;
		case R.id.manageapp_tab2_view_rl_1:// Tab 应用下载
		case R.id.manageapp_tab2_view_1:
			viewPager.setCurrentItem(0);
			break;
		case R.id.manageapp_tab2_view_rl_2:// Tab 应用升级
		case R.id.manageapp_tab2_view_2:
			viewPager.setCurrentItem(1);
			break;
		}
	}

	/**
	 * overridePendingTransition is called right after finish so the left-slide animation applies
	 * to this close.
	 */
	private void exitActivity(){
		this.finish();
		this.overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manageapk_hd_layout);
		findViewById(R.id.title_back).setOnClickListener(this);
		findViewById(R.id.title_menu).setOnClickListener(this);
		findViewById(R.id.manageapp_tab2_view_rl_1).setOnClickListener(this);
		findViewById(R.id.manageapp_tab2_view_1).setOnClickListener(this);
		findViewById(R.id.manageapp_tab2_view_rl_2).setOnClickListener(this);
		findViewById(R.id.manageapp_tab2_view_2).setOnClickListener(this);

		final LayoutInflater inflater = LayoutInflater.from(this);
		viewPager = (ViewPager) findViewById(R.id.manageapp_vp);
		downloadCountView = (TextView) findViewById(R.id.managedownload_layout_download_count_tv);
		uninstalledCountView = (TextView)findViewById(R.id.managedownload_layout_uninstalled_count_tv);
		// The order in which these two views are added to pageViews fixes the page indices used by
		// onClick and setDownloadCount.
		downloadView = (RelativeLayout) inflater.inflate(R.layout.manageapk_download_view, null);
		installView = (RelativeLayout) inflater.inflate(R.layout.manageapk_install_view, null);
		pageViews = new LinkedList<View>();
		pageViews.add(downloadView);
		pageViews.add(installView);

		//初始化应用下载界面 
		noDownloadDataView = downloadView.findViewById(R.id.no_download_data_view);
		downloadListView = (ListView)downloadView.findViewById(R.id.manageapk_download_lv);
		downloadAdapter = new DownloadingAdapter(this, new ManageApkInstalledListener(this));
		downloadListView.setAdapter(downloadAdapter);

		//初始化应用更新提示界面 
		noInstallDataView = installView.findViewById(R.id.manageapk_install_nodata_view);
		installListView = (ListView) installView.findViewById(R.id.manageapk_install_lv);
		installAdapter = new UninstalledAdapter(this, new ManageApkUninstalledListener(this));
		installListView.setAdapter(installAdapter);;
		installListView.setOnItemClickListener(new UninstalledAppClickListener(this));

		LayoutInflater mInflater = LayoutInflater.from(this);
		View layout = mInflater.inflate(R.layout.dialog_menu_market, null);
		layout.findViewById(R.id.menu_item_collect_tv).setOnClickListener(this);
		// The dialog is built here with a key listener, so the null branch in onMenuOpened runs
		// only if this step has not, and that branch sets no key listener.
		menuPopup = new MenuDialog(this, layout, 150);
		menuPopup.setOnKeyListener(new ManageApkMenuKeyListener(this));
		// The initial load starts on its own thread before the pager adapter is attached below.
		new ManageApkLoadThread(this).start(); // 展示
		// Points the shared DownloadManager's download callbacks at this activity.
		DownloadManager.getInstance().setDownloadHandler(new DownloadCallbackAdapter(this));
		viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
		viewPager.setAdapter(new ManageAppPagerAdapter(this));
		// Registration comes after every view and adapter exists, so onEvent can reach them.
		EventBus.getInstance().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getInstance().unregister(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back runs exitActivity and still passes the key to the superclass, whose result is
		// returned.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			exitActivity();
		}
		return super.onKeyDown(keyCode, event);
	}


	/** 当用户点击菜单按钮的时候弹出菜单 */
	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		if (menuPopup == null) {
			LayoutInflater mInflater = LayoutInflater.from(this);
			View layout = mInflater.inflate(R.layout.dialog_menu_market, null);
			layout.findViewById(R.id.menu_item_collect_tv).setOnClickListener(this);
			menuPopup = new MenuDialog(this, layout, 150);
		}
		menuPopup.show();
		// Returning false after showing the custom dialog keeps the system options menu from
		// opening.
		return false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// A single item is added so the menu key has a menu to open, which leads to onMenuOpened.
		menu.add("menu");
		return super.onCreateOptionsMenu(menu);
	}

	public final void setDownloadCount(int count) {
		if (downloadCountView != null) {
			// A count of 0 hides the badge and switches the pager to the install page (index 1);
			// any other count shows it. The text is set in both cases, so 3 shows "3".
			if (count == 0) {
				//切回安装更新tab
				viewPager.setCurrentItem(1);
				downloadCountView.setVisibility(View.GONE);
			} else {
				downloadCountView.setVisibility(View.VISIBLE);
			}
			downloadCountView.setText(String.valueOf(count));
		}
	}

	/**
	 * Same badge rule as setDownloadCount, but a count of 0 does not change the page.
	 */
	public final void setUninstalledCount(int count) {
		if (uninstalledCountView != null) {
			if (count == 0) {
				uninstalledCountView.setVisibility(View.GONE);
			} else {
				uninstalledCountView.setVisibility(View.VISIBLE);
			}
			uninstalledCountView.setText(String.valueOf(count));
		}
	}

	public final void showNoInstallView() {
		if (noInstallDataView != null) {
			noInstallDataView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * INVISIBLE rather than GONE keeps the empty view's layout space.
	 */
	public final void hideNoInstallView() {
		if (noInstallDataView != null) {
			noInstallDataView.setVisibility(View.INVISIBLE);
		}
	}


	public final void showNoDownloadView() {
		if (noDownloadDataView != null) {
			noDownloadDataView.setVisibility(View.VISIBLE);
		}
	}

	public final void hideNoDownloadView() {
		if (noDownloadDataView != null) {
			noDownloadDataView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * These accessors return the activity's own objects, so callers act on the live views and
	 * adapters.
	 */
	public static ListView getInstallListView(ManageApkHDActivity activity) {
		return activity.installListView;
	}

	public static ListUpdateHandler getHandler(ManageApkHDActivity activity) {
		return activity.handler;
	}

	public static LinkedList getPageViews(ManageApkHDActivity activity) {
		return activity.pageViews;
	}

	/**
	 * Removing before posting coalesces repeated calls: three quick calls leave one pending run of
	 * refreshTask in this handler.
	 */
	public static void postRefresh(ManageApkHDActivity activity) {
		activity.handler.removeCallbacks(activity.refreshTask);
		activity.handler.post(activity.refreshTask);
	}

	public static RelativeLayout getDownloadView(ManageApkHDActivity activity) {
		return activity.downloadView;
	}

	public static MenuDialog getMenuPopup(ManageApkHDActivity activity) {
		return activity.menuPopup;
	}

	public static DownloadingAdapter getDownloadAdapter(ManageApkHDActivity activity) {
		return activity.downloadAdapter;
	}

	public static ViewPager getViewPager(ManageApkHDActivity activity) {
		return activity.viewPager;
	}

	public static boolean isInstallLoaded(ManageApkHDActivity activity) {
		return activity.installLoaded;
	}

	/**
	 * Returns the value it stored so a caller can set and test in one expression.
	 */
	public static boolean setInstallLoaded(ManageApkHDActivity activity, boolean loaded) {
		activity.installLoaded = loaded;
		return loaded;
	}

	public static UninstalledAdapter getInstallAdapter(ManageApkHDActivity activity) {
		return activity.installAdapter;
	}

	@Override
	public final boolean onEvent(EventMessage msg) {
		// Only PACKAGE_ADDED is handled, and the AppLauncherInfo is read under the key
		// "applicationinfo"; a null value is ignored. runOnUiThread runs the callback at once on
		// the UI thread and queues it from any other thread.
		if (msg.type == EventType.PACKAGE_ADDED) {	// 安装监听
			// 安装状态回调
			AppLauncherInfo applicationinfo = (AppLauncherInfo) msg.get("applicationinfo");
			if (applicationinfo != null) {
				String packageName = applicationinfo.packageName;
				runOnUiThread(new InstallStateCallbackRunnable(this, packageName, applicationinfo));
			}
		}
		// Returns false for every event type.
		return false;
	}
}
