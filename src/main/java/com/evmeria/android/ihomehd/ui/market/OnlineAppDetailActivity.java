/*
 * Shows the detail page for one online market app, identified by an app id passed in the launching
 * intent, and keeps its download button in step with download and install events. The entry point
 * is one of the two static start methods. onCreate then binds any market info carried in the
 * extras, registers with the EventBus and requests "market.getApp" through the API client.
 * bindAppInfo fills the views from a JsonMap, once with intent data and again when called through
 * bindAppInfoWithFlag. onEvent turns bus messages into helper tasks that run on the UI thread. The
 * static accessors let code outside the class read or replace the activity's private state.
 */
package com.evmeria.android.ihomehd.ui.market;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evmeria.android.ihome.StringUtils;
import com.evmeria.android.ihome.EventMessage;
import com.evmeria.android.ihome.EventBus;
import com.evmeria.android.ihome.EventType;
import com.evmeria.android.ihome.EventListener;
import com.evmeria.android.ihome.JsonMap;
import com.evmeria.android.ihome.StatAgent;
import com.evmeria.android.ihome.AppLauncherInfo;
import com.evmeria.android.ihome.IlauncherDatabase;
import com.evmeria.android.ihome.DownloadInfo;
import com.evmeria.android.ihome.DownloadTaskRegistry;
import com.evmeria.android.ihome.AppInfoLoadThread;
import com.evmeria.android.ihome.AppDownloadingChecker;
import com.evmeria.android.ihome.AppInstallingChecker;
import com.evmeria.android.ihome.AppInstalledNotifier;
import com.evmeria.android.ihome.CheckInstalledTask;
import com.evmeria.android.ihome.CheckInstalledRetryTask;
import com.evmeria.android.ihome.RefreshAppStateTask;
import com.evmeria.android.ihome.RefreshAppStateRetryTask;
import com.evmeria.android.ihome.ScreenshotPageChangeListener;
import com.evmeria.android.ihome.DownloadInfoCallback;
import com.evmeria.android.ihome.AppDetailActionCallback;
import com.evmeria.android.ihome.DetailMenuKeyListener;
import com.evmeria.android.ihome.ScrollToTopTask;
import com.evmeria.android.ihome.ImageSizeLoadingListener;
import com.evmeria.android.ihome.PhotoWallClickListener;
import com.evmeria.android.ihome.DownloadProgressTask;
import com.evmeria.android.ihome.ReloadStateTask;
import com.evmeria.android.ihome.DownloadActionListener;
import com.evmeria.android.ihome.ActionHandler;
import com.evmeria.android.ihome.KeywordAdapter;
import com.evmeria.android.ihome.HomeUtils;
import com.evmeria.android.ihome.ShareHelper;
import com.evmeria.android.ihome.TouchClickGuard;
import com.evmeria.android.ihome.MenuDialog;
import com.evmeria.android.ihomehd.BaseActivity;
import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.appstore.AppStoreSearchActivity;
import com.evmeria.android.ihomehd.core.MyApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.TreeMap;

public class OnlineAppDetailActivity extends BaseActivity implements EventListener{

	/**
	 * Handles clicks on the download area. It is created with a reference to this activity, so it
	 * exists before any views are bound.
	 */
	private DownloadActionListener downloadClickListener = new DownloadActionListener(this);
	/**
	 * One-shot flag: the first bindAppInfo call with a usable screenshot list builds the poster
	 * row and clears it, so later binds leave the posters alone.
	 */
	private boolean needsPosterLoad = true;
	/**
	 * One-shot flag for the icon: only the first bind that has a non-empty icon URL starts an
	 * image load.
	 */
	private boolean needsIconLoad = true;
	/**
	 * Runs actions through an AppDetailActionCallback that holds this activity. Code outside the
	 * class reaches it through getTaskRunner.
	 */
	private ActionHandler taskRunner = new ActionHandler(new AppDetailActionCallback(this));
	/**
	 * Last state passed to updateDownloadButton, first seeded from the intent extra. The switch
	 * there treats 2, 3 and 4 specially and every other value as the default case.
	 */
	private int downloadState;
	private ImageView iconImage;
	private TextView titleText, ageText, categoryText, sizeText, adText, iapText, liteText, descriptionTitle,
	updateTitle, tagTitle, descriptionText, updateNoteText, pageIndicator;
	private GridView tagGrid;
	private RatingBar ratingBar;
	/**
	 * marketAppInfo comes only from the intent extras and may be null. appInfo is written only
	 * through setAppInfo. The share and collect buttons do nothing until appInfo is non-null.
	 */
	private JsonMap appInfo, marketAppInfo;
	private ProgressBar downloadProgress;
	private TextView downloadText;
	private LinearLayout postersLayout;
	private String appId;
	private MenuDialog menuPopup;
	private AppLauncherInfo packageAppInfo;
	/**
	 * Set the first time posters are built. updatePosterIndicator reads its length for the
	 * "n/total" text.
	 */
	private String[] screenshotUrls;
	private View loadingView;
	private ImageView shareButton, collectButton;
	/**
	 * Written only through setMenuDialog and read through getMenuDialog; nothing in this class
	 * shows it.
	 */
	private Dialog dialog;
	
	View.OnClickListener posterClickListener = new PhotoWallClickListener(this);
	private ViewPager.OnPageChangeListener pageChangeListener = new ScreenshotPageChangeListener(this);

	/**
	 * Opens the detail page with only an app id: no market info and download state 0, so the page
	 * stays on the loading view until the network request answers. An empty id shows a
	 * parameter-error toast and starts nothing.
	 */
	public static void start4(Activity parent, String appId){
		if(StringUtils.isEmpty(appId)){
			MyApplication.showToast(MyApplication.getResString(R.string.common_params_error));
			return;
		}
		Intent intent = new Intent(parent, OnlineAppDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("EXTRAS_KEY_APPID", appId);
		// Stores an explicit null, so onCreate reads a null marketAppInfo and skips the early bind
		// and the background package lookup.
		bundle.putSerializable("EXTRAS_KEY_MARKETAPPINFO", null);
		bundle.putInt("EXTRAS_KEY_DOWNLOADSTATE", 0);
		intent.putExtras(bundle);
		// A failure in startActivity is printed and swallowed. The caller gets no sign that
		// nothing opened, and the slide transition is skipped because it comes after the failing
		// call.
		try {
			parent.startActivity(intent);
			HomeUtils.overridePushRightIn(parent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same as start4, but it passes the market info the caller already has, so the detail page can
	 * draw at once. It also passes a known download state for the button.
	 */
	public static void startWithInfo(Activity parent, String appId, JsonMap marketAppInfo, int downloadState){
		if(StringUtils.isEmpty(appId)){
			MyApplication.showToast(MyApplication.getResString(R.string.common_params_error));
			return;
		}
		Intent intent = new Intent(parent, OnlineAppDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("EXTRAS_KEY_APPID", appId);
		// The map goes through HomeUtils.removeBlankEntries before it is stored as a Serializable
		// extra. onCreate casts it back to JsonMap.
		bundle.putSerializable("EXTRAS_KEY_MARKETAPPINFO", HomeUtils.removeBlankEntries(marketAppInfo));
		bundle.putInt("EXTRAS_KEY_DOWNLOADSTATE", downloadState);
		intent.putExtras(bundle);
		try {
			parent.startActivity(intent);
			HomeUtils.overridePushRightIn(parent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Every exit path that should slide out goes through this method, so finish and the push-left
	 * transition stay paired.
	 */
	private void finishActivity(){
		finish();
		HomeUtils.overridePushLeftIn(this);
	}
	
	/*
	 * get intent data
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters: the layout must be set before any findViewById, and the intent is
		// checked before any view wiring. That way a bad launch finishes without touching the
		// views.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appstore_detail_layout);
		
		// These are reset here because both flags gate the one-shot loads in bindAppInfo for this
		// activity instance.
		needsIconLoad = true;
		needsPosterLoad = true;
		
		boolean isFinished = false;
		if(getIntent() != null && getIntent().getExtras() != null){
			Bundle extra = getIntent().getExtras();
			appId = extra.getString("EXTRAS_KEY_APPID");
			if(StringUtils.isEmpty(appId)){
				isFinished = true;
				MyApplication.showToast(MyApplication.getResString(R.string.common_params_error));
			}else{
				marketAppInfo = (JsonMap) extra.getSerializable("EXTRAS_KEY_MARKETAPPINFO");
				// When the market info names a package, AppInfoLoadThread is started for it in the
				// background, alongside the view setup below.
				if(marketAppInfo != null){
					final String packageName = marketAppInfo.getString("app_package_name");
					if(!StringUtils.isEmpty(packageName)){
						new AppInfoLoadThread(OnlineAppDetailActivity.this, packageName).start();
					}
				}
				downloadState = extra.getInt("EXTRAS_KEY_DOWNLOADSTATE");
			}
		}else{
			isFinished = true;
		}
		// Covers both a missing extras bundle and an empty app id. The activity finishes and
		// returns before any listener, bus registration or network request is set up.
		if(isFinished){
			MyApplication.showToast(MyApplication.getResString(R.string.common_params_error));
			finishActivity();
			return;
		}

		findViewById(R.id.title_back).setOnClickListener(this);
		findViewById(R.id.appmarket_search).setOnClickListener(this);
		findViewById(R.id.title_menu).setOnClickListener(this);
		
		loadingView = findViewById(R.id.loading_rl);
		
		// The popup menu is built up front with its collect item routed to onClick. It is reused
		// by the title menu button and onMenuOpened.
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_menu_market, null);
		view.findViewById(R.id.menu_item_collect_tv).setOnClickListener(this);
		menuPopup = new MenuDialog(this, view, 150);
		menuPopup.setOnKeyListener(new DetailMenuKeyListener(this));
		
		iconImage = (ImageView)findViewById(R.id.online_appdetail_icon_img);
		titleText = (TextView)findViewById(R.id.online_appdetail_title_tv);
		ageText = (TextView)findViewById(R.id.online_appdetail_age_tv);
		categoryText = (TextView)findViewById(R.id.online_appdetail_cate_tv);
		sizeText = (TextView)findViewById(R.id.online_appdetail_size_tv);
		ratingBar = (RatingBar)findViewById(R.id.online_appdetail_item_rb);
		adText = (TextView)findViewById(R.id.online_appdetail_isad_tv);
		iapText = (TextView)findViewById(R.id.online_appdetail_isiap_tv);
		liteText = (TextView)findViewById(R.id.online_applist_islite_tv);
		postersLayout = (LinearLayout)findViewById(R.id.detail_posters_view_ll);
		descriptionTitle = (TextView)findViewById(R.id.online_appdetail_des);
		descriptionText = (TextView)findViewById(R.id.online_appdetail_des_tv);
		updateTitle = (TextView)findViewById(R.id.online_appdetail_update);
		updateNoteText = (TextView)findViewById(R.id.online_appdetail_updatenote_tv);
		tagTitle = (TextView)findViewById(R.id.online_appdetail_tag_tv);
		// The view is cast to MyGridView here, while the tag binding in bindAppInfo looks it up
		// again as a plain GridView.
		tagGrid = (MyGridView)findViewById(R.id.online_appdetail_tag_gv);

		descriptionTitle.getPaint().setFakeBoldText(true);
		updateTitle.getPaint().setFakeBoldText(true);
		tagTitle.getPaint().setFakeBoldText(true);

		findViewById(R.id.online_appdetail_download_rl).setVisibility(View.VISIBLE);
		findViewById(R.id.online_appdetail_download_rl).setOnClickListener(downloadClickListener);
		
		shareButton = (ImageView)findViewById(R.id.online_appdetail_share_btn);
		shareButton.setOnClickListener(this);
		
		collectButton = (ImageView)findViewById(R.id.online_appdetail_collect_btn);
		collectButton.setOnClickListener(this);
		// The collect button's tag holds the favorite state: 1 means already saved, null means not
		// saved. onClick toggles on this tag, not on the database.
		if (IlauncherDatabase.getInstance().isFavorite(appId)) {
			collectButton.setTag(1);
			collectButton.setImageResource(R.drawable.icon_online_app_collected);
		} else {
			collectButton.setTag(null);
			collectButton.setImageResource(R.drawable.icon_online_app_collect_selecter);
		}
		
		downloadText = (TextView)findViewById(R.id.online_appdetail_download_tv);
		downloadProgress = (ProgressBar)findViewById(R.id.online_appdetail_download_bar);
		// The download bar runs on a 0–100 scale. Cases 3 and 4 of updateDownloadButton fill it by
		// setting it to this maximum.
		downloadProgress.setMax(100);
		updateDownloadButton(downloadState);
		HomeUtils.refreshDownloadingCount(this);
		// Binds the intent's market info with updateInfo false: icon, title, badges and posters
		// only. If marketAppInfo is null this returns false and the content stays hidden.
		bindAppInfo(marketAppInfo, false);
		// Registration is undone in onDestroy. Early-finish paths return before this line, so they
		// never register.
		EventBus.getInstance().register(this);
		// The loading view is shown only when there was nothing to bind from the intent.
		// hideLoading clears it.
		if(marketAppInfo == null && loadingView != null){
			loadingView.setVisibility(View.VISIBLE);
		}
		// The request parameters hold a single "app_id" entry. DownloadInfoCallback receives the
		// answer with a reference to this activity.
		TreeMap<String, String> treeMap = new TreeMap<String, String>();
		treeMap.put("app_id", appId);
		MyApplication.getInstance().getApiClient().request("market.getApp", treeMap, new DownloadInfoCallback(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds one placeholder item so the options menu is not empty. The popup itself is shown
		// from onMenuOpened.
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
		// Back goes through finishActivity so it uses the same exit transition as the title back
		// button.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finishActivity();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finishActivity();
			break;
		// Opens search with page_id "0", then finishes this detail page, so back from search does
		// not return here.
		case R.id.appmarket_search:
			Bundle bundle=new Bundle();
			bundle.putString("page_id", "0");
			Intent intent=new Intent(OnlineAppDetailActivity.this,AppStoreSearchActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
			HomeUtils.overridePushRightIn(OnlineAppDetailActivity.this);
			finish();
			break;
		case R.id.online_appdetail_share_btn:
			// Sharing needs loaded appInfo and a true result from TouchClickGuard.tryClick. The
			// text is prefix resource + app name label + suffix resource, offered to the package
			// names listed in R.array.share_packagenames.
			if(appInfo != null && TouchClickGuard.getInstance().tryClick()){
				ShareHelper.share(OnlineAppDetailActivity.this, MyApplication.getResString(R.string.common_shareContent_pre) 
						+ appInfo.getString("app_name_label") 
						+ MyApplication.getResString(R.string.common_shareContent_end), getResources().getStringArray(R.array.share_packagenames));
			}
			break;
		case R.id.online_appdetail_collect_btn:
			if(appInfo != null && TouchClickGuard.getInstance().tryClick()){
				ImageView iv = (ImageView)v;
				// A null tag means the app is not a favorite, so the click inserts the full
				// appInfo map. Otherwise it deletes by appId. The icon, tag, toast and
				// UPDATE_COLLECT event change only when the database call returns true.
				if(iv.getTag() == null){
					if (IlauncherDatabase.getInstance().insertFavorite(appInfo)) {
						StatAgent.onEventLabel(OnlineAppDetailActivity.this, "click_collect", "detail");
						iv.setImageResource(R.drawable.icon_online_app_collected);
						iv.setTag(1);
						MyApplication.showToast(MyApplication.getResString(R.string.common_favorite));
						EventMessage event= new EventMessage();
						event.type = EventType.UPDATE_COLLECT;
						EventBus.getInstance().dispatch(event);
					}
				}else {
					if (IlauncherDatabase.getInstance().deleteFavorite(appId)) {
						iv.setImageResource(R.drawable.icon_online_app_collect_selecter);
						iv.setTag(null);
						MyApplication.showToast(MyApplication.getResString(R.string.common_cancel_favorite));
						EventMessage event= new EventMessage();
						event.type = EventType.UPDATE_COLLECT;
						EventBus.getInstance().dispatch(event);
					}
				}
			}
			break;
		case R.id.title_menu:
			menuPopup.show();
			break;
		// Opens the saved-apps list and finishes this page, after closing the popup if it is
		// showing.
		case R.id.menu_item_collect_tv:
			if(menuPopup != null && menuPopup.isShowing()){
				menuPopup.dismiss();
			}
			startActivity(new Intent(OnlineAppDetailActivity.this, AppMarketCollectActivity.class));
			HomeUtils.overridePushRightIn(OnlineAppDetailActivity.this);
			finish();
			break;
		}
	}
	
	/**
	 * Returns false and changes nothing for null data. Otherwise it reveals the content and
	 * toolbar, then fills the views. Description, release note and tags are filled only when
	 * updateInfo is true.
	 */
	private boolean bindAppInfo(JsonMap appData, boolean updateInfo){
		if(appData == null){
			return false;
		}else{
			findViewById(R.id.online_appdetail_content_sv).setVisibility(View.VISIBLE);
			findViewById(R.id.online_appdetail_toolbar_ll).setVisibility(View.VISIBLE);
		}
		String iconImageURL = appData.getString("app_icon_url");
		if(!StringUtils.isEmpty(iconImageURL) && needsIconLoad){
			needsIconLoad = false;
			ImageLoader.getInstance().displayImage(iconImageURL, iconImage, MyApplication.getInstance().getDefaultIconOptions());
		}
		titleText.setText(appData.getString("app_name_label"));
		categoryText.setText(appData.getString("app_taxonomys"));
		ageText.setText(appData.getString("app_age_label"));

		sizeText.setText(appData.getString("app_size_label"));
	// The rating string is scaled by 10 into integer progress, for example "4.5" becomes 45. A
	// value that fails to parse is logged and leaves the bar as it was.
	String rated = appData.getString("app_rated");
	if(!StringUtils.isEmpty(rated)){
		try {
			ratingBar.setProgress((int)(Float.parseFloat(rated.trim()) * 10));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}
		
		//是否含有广告
		if("1".equals(appData.getString("is_ad"))){
			adText.setText(MyApplication.getResString(R.string.common_hasad));
			adText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_isiap), null, null, null);
			adText.setTextColor(0xFFFF9F52);
			adText.setVisibility(View.VISIBLE);
		}else{
			adText.setText(MyApplication.getResString(R.string.common_nosad));
			adText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_isad), null, null, null);
			adText.setTextColor(0xFF56C577);
			adText.setVisibility(View.VISIBLE);
		}
		if("1".equals(appData.getString("is_iap"))){
			iapText.setVisibility(View.VISIBLE);
		}else{
			iapText.setVisibility(View.GONE);
		}
		if("1".equals(appData.getString("is_lite"))){
			liteText.setVisibility(View.VISIBLE);
		}else{
			liteText.setVisibility(View.GONE);
		}
		// The value is a comma-separated URL list. For example "a.png,,b.png" gives three entries:
		// the empty middle one still gets a view and click listener, but no image load and no
		// index tag.
		if(!StringUtils.isEmpty(appData.getString("app_screen_image_array"))){
			String posterUrls = appData.getString("app_screen_image_array");
			String[] posterURLs = posterUrls.split(",");
			
			if (needsPosterLoad && posterURLs != null && posterURLs.length > 0) {
				needsPosterLoad = false;
				screenshotUrls = posterURLs;
				if(screenshotUrls == null || screenshotUrls.length == 0){
					findViewById(R.id.detail_posters_view).setVisibility(View.GONE);
				}else{
					findViewById(R.id.detail_posters_view).setVisibility(View.VISIBLE);
					postersLayout.removeAllViews();
					LayoutInflater factory = LayoutInflater.from(this);
					// Each poster is sized to 40% of the display height, for example 512 px on a
					// 1280 px tall screen. ImageSizeLoadingListener receives the same height.
					int height = (int) (getWindowManager().getDefaultDisplay().getHeight()*0.4);
					for (int i = 0; i < posterURLs.length; i++) {
						String posterUrl = posterURLs[i];
						View v = factory.inflate(R.layout.detail_poster_view, null);
						ImageView imageView = (ImageView) v.findViewById(R.id.detail_poster_img);
						ViewGroup.LayoutParams params = imageView.getLayoutParams();
						params.height = height;
						params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
						imageView.setScaleType(ImageView.ScaleType.FIT_XY);
						imageView.setLayoutParams(params);
						if(!StringUtils.isEmpty(posterUrl)){
							// The tag is the poster's position in the list, which
							// posterClickListener can read from the clicked view.
							imageView.setTag(i);
							ImageLoader.getInstance().displayImage(posterUrl, imageView, MyApplication.getInstance().getAdOptions(), new ImageSizeLoadingListener(this, height));
						}
						imageView.setOnClickListener(posterClickListener);
						postersLayout.addView(v);
					}
				}
			}
		}

		if(updateInfo){
			descriptionText.setText(appData.getString("app_description"));
			String releaseNote = appData.getString("app_release_note");
			// A release note that is null, or that is the literal text "null" after trimming,
			// hides the whole update section. Any other value is shown as-is.
			if(releaseNote == null || "null".equals(releaseNote.trim())){
				findViewById(R.id.online_appdetail_update_include).setVisibility(View.GONE);
				updateTitle.setVisibility(View.GONE);
				updateNoteText.setVisibility(View.GONE);
			}else{
				findViewById(R.id.online_appdetail_update_include).setVisibility(View.VISIBLE);
				updateTitle.setVisibility(View.VISIBLE);
				updateNoteText.setVisibility(View.VISIBLE);
				updateNoteText.setText(releaseNote);
			}
			String tags = appData.getString("app_tags");
			// Only the whole string is trimmed before splitting. For example "a, b" yields "a" and
			// " b", and each entry goes to KeywordAdapter.
			String[] tagKeys = tags.trim().split(",");
			tagGrid = (GridView)findViewById(R.id.online_appdetail_tag_gv);
			if(tagKeys != null){
				tagGrid.setAdapter(new KeywordAdapter(this, tagKeys));
			}
		}
		// A ScrollToTopTask is posted 200 ms later after every successful bind, through a new
		// Handler on the calling thread's looper.
		new Handler().postDelayed(new ScrollToTopTask(this), 200);
		return true;
	}
	
	@Override
	public final boolean onEvent(final EventMessage msg){  
		if(msg.type == EventType.PROGRESS_MESSAGE) {
			final String url = (String) msg.get("_url_");
			if(!StringUtils.isEmpty(url)){
				final Long total = (Long) msg.get("_totalSize_");
				final Long finished = (Long) msg.get("_currentSize_");
				// Progress is forwarded only when both sizes are present and the total is
				// positive. A zero or missing total drops the message.
				if(total != null && finished != null && total>0){
					this.runOnUiThread(new DownloadProgressTask(this, url, finished, total));
				}
			}
		} else if (msg.type == EventType.ADD_MESSAGE){
			final String urlAdd = (String) msg.get("_url_");
			if(!StringUtils.isEmpty(urlAdd))
			{
				this.runOnUiThread(new ReloadStateTask(this, urlAdd));
			}
		} else if (msg.type == EventType.PAUSE_MESSAGE)
		{
			final String urlPause = (String) msg.get("_url_");
			if(!StringUtils.isEmpty(urlPause))
			{
				this.runOnUiThread(new AppDownloadingChecker(this, urlPause));
			}
		}else if (msg.type == EventType.SUCCESS_MESSAGE)
		{
			final String urlInstall = (String) msg.get("_url_");
			if(!StringUtils.isEmpty(urlInstall))
			{
				this.runOnUiThread(new AppInstallingChecker(this, urlInstall));
			}
		}else if (msg.type == EventType.PACKAGE_ADDED) {
			// Install notifications carry an AppLauncherInfo under "applicationinfo" rather than a
			// URL. A missing object is ignored.
			AppLauncherInfo installedApp = (AppLauncherInfo) msg.get("applicationinfo");
			if(installedApp != null){
				this.runOnUiThread(new AppInstalledNotifier(this, installedApp));
			}
		}else if (msg.type == EventType.MANAGEAPK_DELETE_DOWNLOAD) {
			final String urlDownload = (String) msg.get("url");
			if(!StringUtils.isEmpty(urlDownload))
			{
				this.runOnUiThread(new CheckInstalledTask(this, urlDownload));
			}
		}else if (msg.type == EventType.MANAGEAPK_DELETE_INSTALL) {
			// This message carries only a package name. The download URL is looked up in the
			// database, and nothing runs if none is stored.
			final String packagename = (String) msg.get("packagename");
			final String urlInstall = IlauncherDatabase.getInstance().getMarketAppDownloadUrl(packagename);
			if(!StringUtils.isEmpty(urlInstall))
			{
				this.runOnUiThread(new CheckInstalledRetryTask(this, urlInstall));
			}
		}else if (msg.type == EventType.INSTALLCOUNT_REFRESH_MESSAGE) {
			this.runOnUiThread(new RefreshAppStateTask(this));
		}else if(msg.type == EventType.FAILURE_MESSAGE){
			this.runOnUiThread(new RefreshAppStateRetryTask(this));
		}
		return false;
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		// Nudges the content scroll to y = 5 on every resume.
		ScrollView mScrollView=(ScrollView)findViewById(R.id.online_appdetail_content_sv);
		mScrollView.smoothScrollTo(0, 5);
	}


	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		// Builds the popup if it does not exist yet, without the key listener onCreate adds.
		// Returning false keeps the system menu from showing, so only the popup appears.
		if(menuPopup == null){
			final View view = LayoutInflater.from(this).inflate(R.layout.dialog_menu_market, null);
			view.findViewById(R.id.menu_item_collect_tv).setOnClickListener(this);
			menuPopup = new MenuDialog(this, view, 150);
		}
	    menuPopup.show();
	    return false;
	}


	/**
	 * The static setters below each assign a private field of the given activity and return the
	 * value just stored.
	 */
	public static Dialog setMenuDialog(OnlineAppDetailActivity appDetailActivity, Dialog dialog2) {
		appDetailActivity.dialog = dialog2;
		return appDetailActivity.dialog;
	}

	public static TextView setPageIndicator(OnlineAppDetailActivity appDetailActivity,
			TextView pageIndicator2) {
		appDetailActivity.pageIndicator = pageIndicator2;
		return appDetailActivity.pageIndicator;
	}

	public static JsonMap setAppInfo(OnlineAppDetailActivity appDetailActivity, JsonMap appInfo2) {
		appDetailActivity.appInfo = appInfo2;
		return appDetailActivity.appInfo;
	}

	public static AppLauncherInfo setPackageAppInfo(OnlineAppDetailActivity appDetailActivity,
			AppLauncherInfo packageAppInfo2) {
		appDetailActivity.packageAppInfo = packageAppInfo2;
		return appDetailActivity.packageAppInfo;
	}

	public static ActionHandler getTaskRunner(OnlineAppDetailActivity appDetailActivity) {
		return appDetailActivity.taskRunner;
	}
	
	/**
	 * Shows "index/total" with index clamped to the total, for example 3 of 5 gives "3/5" and 7 of
	 * 5 gives "5/5". With no screenshots the indicator is hidden and emptied. pageIndicator must
	 * have been set through setPageIndicator first.
	 */
	public static void updatePosterIndicator(OnlineAppDetailActivity activity, int index){
		if(activity.screenshotUrls == null || activity.screenshotUrls.length == 0){
			activity.pageIndicator.setVisibility(View.GONE);
			activity.pageIndicator.setText("");
		}else{
			activity.pageIndicator.setVisibility(View.VISIBLE);
			activity.pageIndicator.setText(new StringBuilder().append(String.valueOf(index>activity.screenshotUrls.length? activity.screenshotUrls.length : index)).append("/").append(String.valueOf(activity.screenshotUrls.length)).toString());
		}
	}
	

	/**
	 * This is the path that binds with updateInfo true, so description, release note and tags are
	 * filled in addition to the header views.
	 */
	public static boolean bindAppInfoWithFlag(OnlineAppDetailActivity appDetailActivity2,
			JsonMap appData) {
		return appDetailActivity2.bindAppInfo(appData, true);
	}

	public static void closeActivity(OnlineAppDetailActivity appDetailActivity) {
		appDetailActivity.finishActivity();
	}

	public static JsonMap getAppInfo(OnlineAppDetailActivity appDetailActivity) {
		return appDetailActivity.appInfo;
	}

	/**
	 * The value goes through updateDownloadButton, so it also replaces the stored downloadState.
	 */
	public static void refreshDownloadState(OnlineAppDetailActivity appDetailActivity,
			int DOWNLOAD_APP) {
		appDetailActivity.updateDownloadButton(DOWNLOAD_APP);
	}

	public static String getDownloadUrlOf(OnlineAppDetailActivity appDetailActivity) {
		return appDetailActivity.getDownloadUrl();
	}

	/**
	 * Prefers the intent's market info and falls back to appInfo. getDownloadUrl checks the two
	 * maps in the opposite order.
	 */
	public static String getPackageName(OnlineAppDetailActivity appDetailActivity) {
		final String packageName = (appDetailActivity.marketAppInfo != null?appDetailActivity.marketAppInfo.getString("app_package_name") : (appDetailActivity.appInfo != null? appDetailActivity.appInfo.getString("app_package_name") : null));
		return packageName;
	}
	
	/**
	 * Opens search for the given keyword with the push-right transition. Unlike the title search
	 * button, this activity stays open.
	 */
	public static void openSearch(OnlineAppDetailActivity activity, String keyword){
		AppStoreSearchActivity.start(activity, keyword);
		HomeUtils.overridePushRightIn(activity);
	}

	public static AppLauncherInfo getPackageAppInfo(OnlineAppDetailActivity appDetailActivity) {
		return appDetailActivity.packageAppInfo;
	}


	public static JsonMap getMarketAppInfo(OnlineAppDetailActivity appDetailActivity) {
		return appDetailActivity.marketAppInfo;
	}

	public static String getAppId(OnlineAppDetailActivity appDetailActivity) {
		return appDetailActivity.appId;
	}

	public static int getDownloadState(OnlineAppDetailActivity appDetailActivity) {
		return appDetailActivity.downloadState;
	}

	public static ImageView getIconImage(OnlineAppDetailActivity appDetailActivity) {
		return appDetailActivity.iconImage;
	}

	public static Dialog getMenuDialog(OnlineAppDetailActivity appDetailActivity) {
		return appDetailActivity.dialog;
	}

	public static MenuDialog getMenuPopup(OnlineAppDetailActivity appDetailActivity) {
		return appDetailActivity.menuPopup;
	}

	public static String[] getScreenshotUrls(OnlineAppDetailActivity activity) {
		return activity.screenshotUrls;
	}

	public static ProgressBar getDownloadProgress(OnlineAppDetailActivity appDetailActivity) {
		return appDetailActivity.downloadProgress;
	}

	/**
	 * Safe to call before onCreate finds the view, because it checks for null.
	 */
	public final void hideLoading() {
		if(loadingView != null){
			loadingView.setVisibility(View.GONE);
		}
	}

	@SuppressWarnings("deprecation")
	private void updateDownloadButton(int downloadState){
		this.downloadState = downloadState;
		switch (this.downloadState) {
		default:
			// A registered download for this URL shows its current progress and the continue
			// label, and tags the download area false. With no entry the bar is hidden and the
			// plain download label is shown.
			DownloadInfo downloadInfo = DownloadTaskRegistry.getDownloadInfo(getDownloadUrl());
			if (downloadInfo != null) {
				findViewById(R.id.online_appdetail_download_rl).setTag(false);
				downloadProgress.setVisibility(View.VISIBLE);
				downloadProgress.setProgress(downloadInfo.getProgress());
				downloadText.setTextColor(getResources().getColor(R.color.text_downloading_cancel_color));
				downloadText.setText(R.string.common_downloading_continue);
			} else {
				downloadProgress.setVisibility(View.GONE);
				downloadText.setTextColor(0xffffffff);
				downloadText.setText(R.string.common_download);
			}
			break;
		case 3:
			downloadProgress.setProgress(downloadProgress.getMax());
			downloadProgress.setVisibility(View.GONE);
			downloadText.setTextColor(0xffffffff);
			downloadText.setText(R.string.common_install);
			break;
		case 4:
			downloadProgress.setProgress(downloadProgress.getMax());
			downloadProgress.setVisibility(View.GONE);
			downloadText.setTextColor(0xffffffff);
			downloadText.setText(R.string.common_installed_new);
			break;
		case 2:
			downloadProgress.setVisibility(View.VISIBLE);
			downloadText.setTextColor(getResources().getColor(R.color.text_downloading_cancel_color));
			downloadText.setText(R.string.common_downloading_cancel);
			findViewById(R.id.online_appdetail_download_rl).setBackgroundResource(R.drawable.online_app_download_disable);
			return;// do not resume selecter
		}
		findViewById(R.id.online_appdetail_download_rl).setBackgroundResource(R.drawable.online_app_download_selecter);
	}

	/**
	 * Prefers appInfo, which is set later, over the intent's market info. Returns null when
	 * neither map is present, and that null is what the registry lookup then receives.
	 */
	private String getDownloadUrl(){
		final String downloadUrl = (appInfo != null?appInfo.getString("app_download_url") : (marketAppInfo != null?marketAppInfo.getString("app_download_url") : null));
		return downloadUrl;
	}

	/**
	 * The listener is created with this activity and handed out here to whatever builds the
	 * screenshot pager.
	 */
	public static ViewPager.OnPageChangeListener getPageChangeListener(OnlineAppDetailActivity activity) {
		return activity.pageChangeListener;
	}
}
