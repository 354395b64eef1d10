/*
 * Main app store screen, with a category list fragment in one container and an app list fragment
 * in a second container. The app list shows either the recommended list or one category's apps.
 * onCreate() and onNewIntent() choose the layout from the launch extras. With type "category" they
 * show the category list with that category pending, plus that category's apps; otherwise they
 * show the plain category list plus the recommended list. currentTag records which app list is
 * showing, so a repeated request for the same list is skipped. ADD_MESSAGE and SUCCESS_MESSAGE
 * events post refresh tasks to the UI thread. The activity registers with the event bus in
 * onCreate() and unregisters in onDestroy().
 */
package com.evmeria.android.ihomehd.appstore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;

import com.evmeria.android.ihome.AppCategoryFragment;
import com.evmeria.android.ihome.AppListFragment;
import com.evmeria.android.ihome.AppStoreBridge;
import com.evmeria.android.ihome.AppStoreBridgeAlt;
import com.evmeria.android.ihome.AppStoreRefreshTask;
import com.evmeria.android.ihome.AppStoreRefreshTaskAlt;
import com.evmeria.android.ihome.AppUtils;
import com.evmeria.android.ihome.EventBus;
import com.evmeria.android.ihome.EventListener;
import com.evmeria.android.ihome.EventMessage;
import com.evmeria.android.ihome.EventType;
import com.evmeria.android.ihome.HomeUtils;
import com.evmeria.android.ihome.MenuDialog;
import com.evmeria.android.ihome.MenuKeyListener;
import com.evmeria.android.ihomehd.BaseActivity;
import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.ui.market.AppMarketCollectActivity;

/**
 * 应用商店的主界面
 * 
 */
public class AppStoreActivity extends BaseActivity implements EventListener {

	/**
	 * Assigned by showCategoryList() or showCategoryFragment(). The other fragment methods use it,
	 * so one of those two must run first.
	 */
	private FragmentManager fragmentManager;
	
	/**
	 * Holds only the latest transaction; each change begins a new one and commits it.
	 */
	private FragmentTransaction fragmentTransaction;
	
	/**
	 * Created in onCreate(), or in onMenuOpened() if still null. It is opened from the title menu
	 * button and the menu key.
	 */
	private MenuDialog menuDialog;
	
	/** 当前的fragment标签 */
	private String currentTag;

	/**
	 * 显示分类列表
	 */
	private void showCategoryList() {
		// Marks the recommended list as current. onCreate() and onNewIntent() then add that list
		// under this tag, and showAppListFragment() skips it until another category is shown.
		currentTag = "market.getAppList";
		fragmentManager = getSupportFragmentManager();
		fragmentTransaction = fragmentManager.beginTransaction();
		
		AppCategoryFragment fragment = new AppCategoryFragment();
		// Unlike showCategoryFragment(), no pending category is set here and the listener is
		// AppStoreBridge rather than AppStoreBridgeAlt.
		fragment.setListener(new AppStoreBridge(this));
		
		fragmentTransaction.replace(R.id.appstore_categroy_ll, fragment);
		fragmentTransaction.commit();
	}

	/**
	 * 打开当前页面并显示指定分类
	 * 
	 * @param context
	 * @param typeTitle 分类标题
	 * @param categroyCode 分类编码
	 */
	public static void start(Context context, String typeTitle,
			String categroyCode) {
		Bundle bundle = new Bundle();
		bundle.putString("type", "category");
		bundle.putString("title", typeTitle);
		bundle.putString("cat_code", categroyCode);
		
		Intent intent = new Intent(context, AppStoreActivity.class);
		// With SINGLE_TOP, if this activity is already on top, the new extras reach onNewIntent()
		// instead of creating a second instance.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
	
	/**
	 * 设置FragmentTansition的动画
	 * 
	 * @param fragmentTransaction
	 */
	private static void setTransitionAnimations(FragmentTransaction fragmentTransaction) {
		// Must be applied before replace() on the same transaction, or the replaced fragments do
		// not use these animations.
		fragmentTransaction.setCustomAnimations(R.anim.push_right_in,
				R.anim.push_left_out);
	}
	
	/**
	 * 显示精品推荐
	 */
	public static void showAppListFragment(AppStoreActivity activity) {
		// Does nothing when the recommended list is already marked current, for example right
		// after showCategoryList() or a previous call.
		if (!"market.getAppList".equals(activity.currentTag)) {
			activity.currentTag = "market.getAppList";
			
			activity.fragmentTransaction = activity.fragmentManager
					.beginTransaction();
			
			// 设置动画
			setTransitionAnimations(activity.fragmentTransaction);

			activity.fragmentTransaction.replace(R.id.appstore_categroy_ctx_ll,
					AppListFragment.newRecommendInstance(),
					activity.currentTag);
			activity.fragmentTransaction.commit();
		}
	}
	
	/**
	 * 显示当前分类的内容
	 * 
	 * @param activity
	 * @param typeTitle
	 * @param categroyCode
	 */
	public static void showCategoryContent(AppStoreActivity activity, String typeTitle,
			String categroyCode) {
		// Static entry point so helper classes can reach the private instance method.
		activity.showCategoryContent(typeTitle, categroyCode);
	}
	
	/**
	 * 显示当前分类下的应用列表
	 * 
	 * @param categoryTitle
	 * @param categoryCode
	 */
	private void showCategoryContent(String categoryTitle, String categoryCode) {
		// Each category gets its own tag; code "12" gives "market.getAppList12". A request for the
		// category already shown does nothing, while any other category replaces the list.
		String tag = "market.getAppList" + categoryCode;
		if (!tag.equals(currentTag)) {
			currentTag = tag;
			
			fragmentTransaction = fragmentManager.beginTransaction();
			// 设置FragmentTransition动画
			setTransitionAnimations(fragmentTransaction);
			
			fragmentTransaction.replace(R.id.appstore_categroy_ctx_ll,
					AppListFragment.newCategoryInstance(categoryTitle, categoryCode),
					currentTag);
			fragmentTransaction.commit();
		}
	}
	
	public static MenuDialog getMenuDialog(AppStoreActivity activity) {
		return activity.menuDialog;
	}

	/**
	 * 带动画效果地结束当前页面
	 */
	private void finishWithAnimation() {
		finish();
		// Chooses the exit animation by whether a preferred home is set. The 0 means the screen
		// underneath gets no enter animation.
		if (AppUtils.hasPreferredHome()) {
			overridePendingTransition(0,
					R.anim.zoom_middle_bottom_out);
		} else {
			overridePendingTransition(0,
					R.anim.zoom_right_bottom_out);
		}
	}

	/**
	 * 显示分类列表，并传入指定的分类
	 * @param typeTitle
	 * @param categroyCode
	 */
	private void showCategoryFragment(String typeTitle, String categroyCode) {
		currentTag = "market.getAppList";
		fragmentManager = getSupportFragmentManager();
		fragmentTransaction = fragmentManager.beginTransaction();
			
		AppCategoryFragment fragment = new AppCategoryFragment();
		fragment.setPendingCategory(typeTitle, categroyCode);
		fragment.setListener(new AppStoreBridgeAlt(this));
			
		fragmentTransaction.replace(R.id.appstore_categroy_ll, fragment);
		fragmentTransaction.commit();
	}
	
	@Override
	public final boolean onEvent(EventMessage event) {
		EventType type = event.type;
		if (type == EventType.ADD_MESSAGE) {
			// runOnUiThread() lets the refresh tasks touch views whatever thread delivered the
			// event.
			runOnUiThread(new AppStoreRefreshTask(this));
		} else if (type == EventType.SUCCESS_MESSAGE) {
			runOnUiThread(new AppStoreRefreshTaskAlt(this));
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.title_back:
			finishWithAnimation();
			break;
		case R.id.appmarket_search:
			Bundle bundle = new Bundle();
			Intent intent = new Intent(this, AppStoreSearchActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
			HomeUtils.overridePushRightIn(this);
			break;
		case R.id.title_menu:
			// menuDialog is created in onCreate(), so it is set by the time this click arrives.
			menuDialog.show();
			break;
		case R.id.menu_item_collect_tv: 
			
			// Closes the menu first so it is not left open behind the collection screen.
			if (menuDialog != null && menuDialog.isShowing()) {
				menuDialog.dismiss();
			}
			
			Intent collectIntent = new Intent(this, AppMarketCollectActivity.class);
			startActivity(collectIntent);
		    HomeUtils.overridePushRightIn(this);
			
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.appstore_main_layout);
		
		// An empty tag matches no app list tag, so the first call to showAppListFragment() or
		// showCategoryContent() is not skipped.
		currentTag = "";
		
		findViewById(R.id.appmarket_search).setOnClickListener(this);
		findViewById(R.id.title_back).setOnClickListener(this);
		findViewById(R.id.title_menu).setOnClickListener(this);
		
		View moreView = LayoutInflater.from(this).inflate(R.layout.dialog_menu_market, null);
		moreView.findViewById(R.id.menu_item_collect_tv).setOnClickListener(this);
		
		menuDialog = new MenuDialog(this, moreView, 150);
		menuDialog.setOnKeyListener(new MenuKeyListener(this));
		
		// The same branching is repeated in onNewIntent().
		if (getIntent() != null && getIntent().getExtras() != null
				&& "category".equals(getIntent().getExtras().getString("type"))) {
			String typeTitle = getIntent().getExtras().getString("title");
			// showCategoryFragment() must run first. It assigns fragmentManager and resets
			// currentTag, and showCategoryContent() then relies on both.
			String categroyCode = getIntent().getExtras().getString("cat_code");
			
			// 分类列表
			showCategoryFragment(typeTitle, categroyCode);
			
			// 分类下的应用列表
			showCategoryContent(typeTitle, categroyCode);
		} else {
			// 分类列表
			showCategoryList();
			
			// 应用列表
			fragmentTransaction = fragmentManager.beginTransaction();
			
			// The recommended list is added under the tag just set by showCategoryList(), so a
			// later showAppListFragment() treats it as already showing.
			setTransitionAnimations(fragmentTransaction);
			
			fragmentTransaction.replace(R.id.appstore_categroy_ctx_ll,
					AppListFragment.newRecommendInstance(),
					currentTag);
			fragmentTransaction.commit();
		}

		// Registered last; the matching unregister is in onDestroy().
		EventBus.getInstance().register(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds a single item so the options menu can open; onMenuOpened() then shows menuDialog in
		// its place.
		menu.add("menu");
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getInstance().unregister(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is consumed here so the custom exit animation is used instead of the default one.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithAnimation();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		
		if (menuDialog == null) {
			View moreView = LayoutInflater.from(this).inflate(R.layout.dialog_menu_market, null);
			moreView.findViewById(R.id.menu_item_collect_tv).setOnClickListener(this);
			
			menuDialog = new MenuDialog(this, moreView, 150);
		}
		menuDialog.show();
		
		// Returning false stops the system options menu from showing, leaving only the dialog.
		return false;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// onNewIntent() does not call setIntent(), so the new intent is read from the parameter
		// rather than getIntent().
		if (intent != null && intent.getExtras() != null
				&& "category".equals(intent.getExtras().getString("type"))) {
			String typeTitle = intent.getExtras().getString("title");
			String categroyCode = intent.getExtras().getString("cat_code");
			// 分类列表
			showCategoryFragment(typeTitle, categroyCode);
			
			// 分类下的应用列表
			showCategoryContent(typeTitle, categroyCode);
		} else {
			// 分类列表
			showCategoryList();
			
			// 应用列表
			fragmentTransaction = fragmentManager.beginTransaction();
			
			// 设置动画
			setTransitionAnimations(fragmentTransaction);

			fragmentTransaction.replace(R.id.appstore_categroy_ctx_ll,
					AppListFragment.newRecommendInstance(),
					currentTag);
			fragmentTransaction.commit();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the foreground, including after the search and collection
		// screens close.
		HomeUtils.refreshDownloadingCount(this);
	}
}
