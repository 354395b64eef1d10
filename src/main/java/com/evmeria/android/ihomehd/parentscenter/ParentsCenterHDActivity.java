/*
 * Hosts the HD parents-center screen. A left list fragment sits in one container, a sliding top
 * panel and a bottom content area are swapped between fragments, and static show methods take the
 * activity as an argument so code holding an activity reference can reach its private state.
 * Creation wires the title buttons and a custom menu dialog, loads the left list at item 0, may
 * schedule an update prompt and a delayed connection check, adds a launcher shortcut once, and
 * registers on the event bus so kid-info updates reload the list. Each resume shows at most one
 * unread push message as a dialog, marks it read, and refreshes the download count.
 */
package com.evmeria.android.ihomehd.parentscenter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.TextView;

import com.evmeria.android.ihome.AppConfig;
import com.evmeria.android.ihome.AppUtils;
import com.evmeria.android.ihome.ActivityActionListener;
import com.evmeria.android.ihome.ActivityPauseListener;
import com.evmeria.android.ihome.ActivityQuestionStyleListener;
import com.evmeria.android.ihome.ActivityStartListener;
import com.evmeria.android.ihome.ActivityStopListener;
import com.evmeria.android.ihome.ActivityUpdateStatusListener;
import com.evmeria.android.ihome.ApkUpdateClickListener;
import com.evmeria.android.ihome.ApkUpdateDownloadClickListener;
import com.evmeria.android.ihome.AppWallReloadListener;
import com.evmeria.android.ihome.CancelDismissListener;
import com.evmeria.android.ihome.CloseDialogListener;
import com.evmeria.android.ihome.ConnectionCheckTask;
import com.evmeria.android.ihome.ConnectionState;
import com.evmeria.android.ihome.DefaultHomeGuideFragment;
import com.evmeria.android.ihome.DialogDismissListener;
import com.evmeria.android.ihome.EventBus;
import com.evmeria.android.ihome.EventListener;
import com.evmeria.android.ihome.EventMessage;
import com.evmeria.android.ihome.EventType;
import com.evmeria.android.ihome.HideDialogListener;
import com.evmeria.android.ihome.HomeUtils;
import com.evmeria.android.ihome.IlauncherDatabase;
import com.evmeria.android.ihome.JsonMap;
import com.evmeria.android.ihome.KidConfigFragment;
import com.evmeria.android.ihome.KidConfigListener;
import com.evmeria.android.ihome.LeftListFragment;
import com.evmeria.android.ihome.LeftPanelCallback;
import com.evmeria.android.ihome.LocalActionClickListener;
import com.evmeria.android.ihome.LocalAppLoadTask;
import com.evmeria.android.ihome.MenuDialog;
import com.evmeria.android.ihome.ParentsCenterMenuKeyListener;
import com.evmeria.android.ihome.OpenWebClickListener;
import com.evmeria.android.ihome.ParentsCenterCallback;
import com.evmeria.android.ihome.ParentsCenterHideTopListener;
import com.evmeria.android.ihome.ParentsCenterDataListener;
import com.evmeria.android.ihome.ParentsCenterViewListener;
import com.evmeria.android.ihome.PrefsStore;
import com.evmeria.android.ihome.ProductInfoCallback;
import com.evmeria.android.ihome.PushReceiver;
import com.evmeria.android.ihome.QuestionStyleFragment;
import com.evmeria.android.ihome.QuestionStyleListener;
import com.evmeria.android.ihome.SetBabyInfoFragment;
import com.evmeria.android.ihome.SimpleDismissListener;
import com.evmeria.android.ihome.StartupFlags;
import com.evmeria.android.ihome.StringUtils;
import com.evmeria.android.ihome.ParentsCenterUpdateCancelListener;
import com.evmeria.android.ihome.ParentsCenterUpdateConfirmListener;
import com.evmeria.android.ihome.UpdateStatusHandler;
import com.evmeria.android.ihome.UseDailyFragment;
import com.evmeria.android.ihome.UseGapFragment;
import com.evmeria.android.ihome.UseTimeFragment;
import com.evmeria.android.ihome.CommentFeedbackListener;
import com.evmeria.android.ihome.CommentLaterListener;
import com.evmeria.android.ihome.CommentRateListener;
import com.evmeria.android.ihomehd.AppWallActivity;
import com.evmeria.android.ihomehd.BaseActivity;
import com.evmeria.android.ihomehd.LogoActivity;
import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.core.MyApplication;

import java.io.File;
import java.util.HashMap;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ParentsCenterHDActivity extends BaseActivity implements EventListener{
	/**
	 * Delay in milliseconds (5 seconds) before ConnectionCheckTask runs on the handler after
	 * onCreate.
	 */
	private long delayMillis =5000l;
	private AppWallReloadListener lockHomeListener = new ParentsCenterCallback(this);
	/**
	 * Shared by every show method. Each one overwrites it with a fresh transaction from
	 * fragmentManager and commits it at once, so it only ever holds the most recent transaction.
	 */
	private FragmentTransaction fragmentTransaction ;
	private FragmentManager fragmentManager;
	private LeftListFragment leftFragment;
	LeftPanelCallback leftListener=new ParentsCenterDataListener(this);
	private KidConfigFragment addKidFragment;
	KidConfigListener addKidListener = new ParentsCenterViewListener(this);
	private View topAllView,addKidView,menuView;
	private Animation showAnimation, hideAnimation;
	private MenuDialog menuDialog;
	QuestionStyleListener questionStyleListener = new ActivityQuestionStyleListener(this);
	
	/**
	 * Receives the delayed message 1 scheduled in onCreate and runs the ConnectionCheckTask posted
	 * there; getHandler hands it out.
	 */
	private UpdateStatusHandler handler = new UpdateStatusHandler(new ActivityUpdateStatusListener(this));
	
	

	/**
	 * Static accessors like this take the activity as a parameter and return its private fields.
	 * The left list fragment returned here is null until selectItem has run.
	 */
	public static LeftListFragment getLeftFragment(ParentsCenterHDActivity act){
		return act.leftFragment;
	}
	

	
	

	/**
	 * Like resetRightPanel and resetQuestionPanel, this does nothing beyond calling
	 * dismissLoadingQuietly.
	 */
	public static void resetLeftPanel() {
		dismissLoadingQuietly();
	}

	//显示左侧列表并选中指定项
	private void selectItem(int index) {
		// A new LeftListFragment is built on every call rather than reused. Replacing the
		// container under tag "pc_left" removes the old one, and leftFragment is repointed so
		// onEvent reloads the visible instance.
		leftFragment = new LeftListFragment();
		leftFragment.setCallback(leftListener);
		leftFragment.setSelection(index);
		fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.parents_center_hd_bottom_ll, leftFragment, "pc_left");
		fragmentTransaction.commit();
	}
	
	/**
	 * Applies the enter/exit pair shared by the bottom content panels. Fragments placed in the top
	 * panel are committed without it and rely on showTopAll's view animation instead.
	 */
	private static void setSlideAnimation(FragmentTransaction transaction) {
		transaction.setCustomAnimations(R.anim.push_right_in, R.anim.push_left_out);
	}
	
	//刷新菜单中的版本号和计数
	private void updateMenuViews(View view) {
		((TextView) view.findViewById(R.id.dialog_menu_configapp_update_rl_tv))
				.setText(getResources().getString(R.string.ConfigSettingActivity_update_pre) + AppConfig.versionName
				+ getResources().getString(R.string.ConfigSettingActivity_update_end));
		// The badge is shown only when the count is above zero. For example, downloadingCount 3
		// shows "3", while 0 clears the text and uses INVISIBLE so the badge keeps its layout
		// space.
		TextView countTv = (TextView) view.findViewById(R.id.dialog_menu_configapp_feedback_count_tv);
		if(AppConfig.downloadingCount>0){
			countTv.setText(AppConfig.downloadingCount+"");
			countTv.setVisibility(View.VISIBLE);
		}else{
			countTv.setText("");
			countTv.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * The top-panel fragments (baby info, use time, use gap, use daily) follow one pattern: reveal
	 * the top container with showTopAll, then replace parents_center_ctx_hd_top_ll with a new
	 * fragment for the given kid id and a listener wrapping the activity.
	 */
	public static void showBabyInfo(ParentsCenterHDActivity act, String kid_id) {
		act.showTopAll();
		SetBabyInfoFragment fragment;
		act.fragmentTransaction = act.fragmentManager.beginTransaction();
		fragment = SetBabyInfoFragment.newInstance(0, kid_id);
		fragment.setCallback(new ActivityActionListener(act));
		act.fragmentTransaction.replace(R.id.parents_center_ctx_hd_top_ll, fragment, "pc_setbabyinfo");
		act.fragmentTransaction.commit();
		
	}
	
	//显示添加或修改
	public static void showAddKid(ParentsCenterHDActivity act, JsonMap kidInfo) {
		act.fragmentTransaction = act.fragmentManager.beginTransaction();
		// kidInfo must be non-null, and only its "id" value reaches the fragment. The fragment is
		// kept in addKidFragment so onActivityResult can forward results to it.
		act.addKidFragment = KidConfigFragment.newInstance(kidInfo.getString("id"));
		act.addKidFragment.setListener(act.addKidListener);
		setSlideAnimation(act.fragmentTransaction);
		act.fragmentTransaction.replace(R.id.parents_center_ctx_hd_bottom_ll, 
				act.addKidFragment, "pc_addkid");
		act.fragmentTransaction.commit();
	}
	
	

	public static void resetRightPanel() {
		dismissLoadingQuietly();
	}
	
	
	
	
	/**
	 * The bottom-panel screens (add kid, lock-home guide, question style) replace
	 * parents_center_ctx_hd_bottom_ll with the slide animation and leave the top panel's
	 * visibility as it was.
	 */
	public static void showGuideLockHome(ParentsCenterHDActivity act) {
		act.fragmentTransaction = act.fragmentManager.beginTransaction();
		DefaultHomeGuideFragment fragment=new DefaultHomeGuideFragment();
		fragment.setCallback(act.lockHomeListener);
		setSlideAnimation(act.fragmentTransaction);
		act.fragmentTransaction.replace(R.id.parents_center_ctx_hd_bottom_ll, fragment,"pc_guidelockhome");
		act.fragmentTransaction.commit();
	}
	
	
	public static void showUseTime(ParentsCenterHDActivity act, String kid_id) {
		act.showTopAll();
		
		act.fragmentTransaction = act.fragmentManager.beginTransaction();
		
		UseTimeFragment fragment=UseTimeFragment.newInstance(kid_id);			
		fragment.setListener(new ActivityPauseListener(act));
		act.fragmentTransaction.replace(R.id.parents_center_ctx_hd_top_ll, fragment, "pc_usetime");
		act.fragmentTransaction.commit();
		
	}
	

	public static void resetQuestionPanel() {
		dismissLoadingQuietly();
	}
	
	
	public static void showQuestionStyle(ParentsCenterHDActivity act) {
		act.fragmentTransaction = act.fragmentManager.beginTransaction();
		QuestionStyleFragment fragment=new QuestionStyleFragment();
		fragment.setStyleListener(act.questionStyleListener);
		setSlideAnimation(act.fragmentTransaction);
		act.fragmentTransaction.replace(R.id.parents_center_ctx_hd_bottom_ll, fragment,"pc_questionstyle");
		act.fragmentTransaction.commit();
	}
	
	
	public static void showUseGap(ParentsCenterHDActivity act, String kid_id) {
		act.showTopAll();
		
		act.fragmentTransaction = act.fragmentManager.beginTransaction();
		
		UseGapFragment fragment=UseGapFragment.newInstance(kid_id);			
		fragment.setListener(new ActivityStopListener(act));
		act.fragmentTransaction.replace(R.id.parents_center_ctx_hd_top_ll, fragment, "pc_usegap");
		act.fragmentTransaction.commit();
		
	}
	
	
	private void hideTopAll() {
		// The animation is loaded on first use and reused after that.
		if(hideAnimation == null){
			hideAnimation = AnimationUtils.loadAnimation(this, R.anim.push_right_out);
		}
		topAllView.startAnimation(hideAnimation);
		// Visibility becomes GONE right after the animation starts, so the view stops taking
		// layout space at once.
		topAllView.setVisibility(View.GONE);
	}
	
	/**
	 * finishWith, hideTop and showDefaultLeft are static entry points. They forward to the private
	 * methods that close the screen, hide the top panel, and rebuild the left list at item 0.
	 */
	public static void finishWith(ParentsCenterHDActivity act) {
		act.exitActivity();
	}
	
	public static void showUseDaily(ParentsCenterHDActivity act, String kid_id) {
		act.showTopAll();
		
		act.fragmentTransaction = act.fragmentManager.beginTransaction();
		
		UseDailyFragment fragment=UseDailyFragment.newInstance(kid_id);			
		fragment.setListener(new ActivityStartListener(act));
		act.fragmentTransaction.replace(R.id.parents_center_ctx_hd_top_ll, fragment, "pc_usedaily");
		act.fragmentTransaction.commit();
		
	}
	
	
	public static View getAddKidView(ParentsCenterHDActivity act) {
		return act.addKidView;
	}
	
	private void showTopAll() {
		if(showAnimation == null){
			showAnimation = AnimationUtils.loadAnimation(this, R.anim.push_right_in);
		}
		topAllView.startAnimation(showAnimation);
		topAllView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Replaces the default closing transition with the zoom-out animation. The back title button,
	 * the back key and finishWith all close the screen through here.
	 */
	private void exitActivity() {
		finish();
		overridePendingTransition(0, R.anim.zoom_left_bottom_out);
	}
	
	public static void hideTop(ParentsCenterHDActivity act) {
		act.hideTopAll();
	}
	
	
	public static KidConfigFragment getAddKidFragment(ParentsCenterHDActivity act) {
		return act.addKidFragment;
	}
	
	public static  void showDefaultLeft(ParentsCenterHDActivity act) {
		act.selectItem(0);
	}
	
	/**
	 * Only UPDATE_KIDINFO is acted on, and only once the left list exists. False is returned for
	 * every message.
	 */
	@Override
	public final boolean onEvent(EventMessage message) {
		if (message.type == EventType.UPDATE_KIDINFO && leftFragment != null) {
			leftFragment.reload();
		}
		return false;
	}
	

	public static MenuDialog getMenuDialog(ParentsCenterHDActivity act) {
		return act.menuDialog;
	}
	


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.e("onActivityResult", "requestCode:"+requestCode+",resultCode:"+resultCode);
		// On request 200 with result 201 the left list is rebuilt with item 1 selected. Every
		// result, including that one, is still passed on to the add-kid fragment if one has been
		// created.
		if(requestCode == 200 && resultCode == 201){
			selectItem(1);
		}
		if (addKidFragment !=null) {
			addKidFragment.onActivityResult(requestCode, resultCode, data);
		}
	}




	/**
	 * Holds the advertised version, read from the "ihome_product" preferences in onCreate and
	 * defaulting to the running versionName. It is compared against the downloaded package's
	 * version.
	 */
	private String productVersion ="";
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.title_back:
				exitActivity();
				break;
			case R.id.title_add_kid:
				ParentsCenterHDAddKidActivity.start(this);
				overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
				break;
			case R.id.title_menu:
				// menuDialog is built in onCreate, so it is non-null by the time the title buttons
				// receive clicks.
				menuDialog.show();
				break;
			
			case R.id.dialog_menu_configapp_feedback_rl:
				// Each menu entry first closes the menu dialog if it is open. It then opens
				// PC_HD_MoreActivity with its own page number, from 1 to 4, and the slide-in
				// transition.
				if(menuDialog != null && menuDialog.isShowing())
					menuDialog.dismiss();
				PC_HD_MoreActivity.launch(this,1);
				overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
				break;
			case R.id.dialog_menu_configapp_setting_rl:
				if(menuDialog != null && menuDialog.isShowing())
					menuDialog.dismiss();
				PC_HD_MoreActivity.launch(this,2);
				overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
				break;
			case R.id.dialog_menu_configapp_problem_rl:
				if(menuDialog != null && menuDialog.isShowing())
					menuDialog.dismiss();
				PC_HD_MoreActivity.launch(this,3);
				overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
				break;
			case R.id.dialog_menu_configapp_aboutus_rl:
				if(menuDialog != null && menuDialog.isShowing())
					menuDialog.dismiss();
				PC_HD_MoreActivity.launch(this,4);
				overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
				break;
			case R.id.dialog_menu_configapp_update_rl:
				if(menuDialog != null && menuDialog.isShowing())
					menuDialog.dismiss();
				// Without a connection the check stops with a toast, and no progress indicator is
				// shown.
				if(MyApplication.getInstance().networkType == ConnectionState.UNCONN){
					MyApplication.showToast(getResources().getString(R.string.common_unconn));
					return;
				}
				showProgress(getResources().getString(R.string.common_incheck));
				
				// TreeMap keeps the request parameters sorted by key. ProductInfoCallback receives
				// the "ihome.preload" response.
				TreeMap<String, String> params = new TreeMap<String, String>();
				params.put("need", "push");
				params.put("width_px", String.valueOf(AppConfig.maxImageWidth));
				params.put("height_px", String.valueOf(AppConfig.maxImageSize));
				MyApplication.getInstance().getApiClient().request("ihome.preload", params, new ProductInfoCallback(this));	
				break;	
		}
	}
	
	
	
	
	/**
	 * 显示更新对话框
	 */
	public static void showUpdateDialog(ParentsCenterHDActivity act) {
		// Dialog content comes from the "ihome_product" preferences: the release notes as HTML,
		// the download URL, and the version, which falls back to the running versionName. For
		// example, version "2.1" gives the title app name plus " V2.1".
		Dialog dialog = new Dialog(act, R.style.dialog);
		SharedPreferences preferences = act.getSharedPreferences("ihome_product",
				Context.MODE_PRIVATE);
		String updateMsg = preferences.getString("new_feature", "");
		String updateUrl = preferences.getString("prd_download_url", "");
		String productName = act.getString(R.string.app_name);
		String version = preferences.getString("prd_version", AppConfig.versionName);
		String updateTitle = productName + " V"+version;
		LayoutInflater inflater = LayoutInflater.from(act);
		View dialogView = inflater.inflate(R.layout.updateapk_layout, null);
		File file = new File(AppConfig.apkDownloadPath);
		// When a package already exists at apkDownloadPath, the button is relabeled to install.
		// The confirm listener still gets the same title, URL and dialog either way.
		if (file.exists()){
			TextView btn=(TextView)dialogView.findViewById(R.id.updateapk_update_btn);
			btn.setText(R.string.UpdateApkDilaogActivity_install);
		}
		dialogView.findViewById(R.id.updateapk_update_btn).setOnClickListener(
				new ParentsCenterUpdateConfirmListener(act, updateTitle, updateUrl,
						dialog));
		WebView webview = (WebView) dialogView
				.findViewById(R.id.updateapk_webcontent);
		// The release notes are rendered as HTML text in the WebView rather than loaded from a
		// URL, with empty base and history URLs.
		webview.loadDataWithBaseURL("", updateMsg, "text/html", "UTF-8", "");
		dialogView.findViewById(R.id.dialog_close_btn).setOnClickListener(
				new ParentsCenterUpdateCancelListener(act, dialog));
		dialog.setContentView(dialogView);
		dialog.show();

		return;
	}
	
	
	public static UpdateStatusHandler getHandler(ParentsCenterHDActivity act){
		return act.handler;
	}


	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.parents_center_hd_layout);
		// fragmentManager must be set before selectItem runs below, and topAllView must be found
		// before hideTopAll; otherwise those calls hit null fields.
		fragmentManager = getSupportFragmentManager();

		addKidView = findViewById(R.id.title_add_kid);
		menuView = findViewById(R.id.title_menu);
		findViewById(R.id.title_back).setOnClickListener(this);
		(new Thread(new LocalAppLoadTask(this))).start();
		addKidView.setOnClickListener(this);
		menuView.setOnClickListener(this);
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		TextView downloadCountTv=(TextView)findViewById(R.id.config_app_layout_feedback_count_tv);
		// Same badge rule as updateMenuViews, applied to the title bar's own count view.
		if(AppConfig.downloadingCount>0){
			downloadCountTv.setText(AppConfig.downloadingCount+"");
			downloadCountTv.setVisibility(View.VISIBLE);
		}else{
			downloadCountTv.setText("");
			downloadCountTv.setVisibility(View.INVISIBLE);
		}
		View view = layoutInflater.inflate(R.layout.dialog_menu_configapp, null);
		updateMenuViews(view);
		view.findViewById(R.id.dialog_menu_configapp_feedback_rl).setOnClickListener(this);
		view.findViewById(R.id.dialog_menu_configapp_update_rl).setOnClickListener(this);
		view.findViewById(R.id.dialog_menu_configapp_problem_rl).setOnClickListener(this);
		view.findViewById(R.id.dialog_menu_configapp_aboutus_rl).setOnClickListener(this);
		view.findViewById(R.id.dialog_menu_configapp_setting_rl).setOnClickListener(this);
		// The menu dialog is built once here, with this activity handling clicks on all five
		// entries. onMenuOpened only rebuilds it if it is still null.
		menuDialog = new MenuDialog(this, view, 0);
		menuDialog.setOnKeyListener(new ParentsCenterMenuKeyListener(this));
		
		topAllView = findViewById(R.id.parents_center_hd_top_all);
		findViewById(R.id.parents_center_hd_top_ll).setOnClickListener(new ParentsCenterHideTopListener(this));
		
		// The top panel starts hidden, and the hide animation plays on first display.
		hideTopAll();
		
		selectItem(0);
		
		productVersion =  getSharedPreferences("ihome_product",
				Context.MODE_PRIVATE).getString("prd_version", AppConfig.versionName);		
		
		// The update prompt is considered only while an update is in progress and the package file
		// exists. Any failure reading the package or comparing versions is printed and skipped.
		if(AppConfig.isUpdating && new File(AppConfig.apkDownloadPath).exists()){	
			try{
				// The delayed message is sent only when the downloaded package is at least the
				// advertised product version.
				if(StringUtils.compareVersions(AppUtils.loadApkInfo(this, AppConfig.apkDownloadPath).appVersion, productVersion)>=0){
					if(AppConfig.isLogEnabled){
						// Clearing isLogEnabled before sending means the delayed message 1 goes
						// out at most once, until the flag is set true again.
						AppConfig.isLogEnabled=false;
						handler.sendEmptyMessageDelayed(1, 1000);
					}
					
				}					
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
		// Runs on the handler 5000 ms after creation, as set by delayMillis.
		handler.postDelayed(new ConnectionCheckTask(this), delayMillis);
		
		try{

			MyApplication appContext=MyApplication.getInstance();
			SharedPreferences sp = appContext.getSharedPreferences("ihome_config", Context.MODE_PRIVATE);
			boolean isShorted = sp.getBoolean("is_shortcut", false);
			// Runs only while "is_shortcut" is false. The first broadcast removes a launcher
			// shortcut named after the app that targets AppWallActivity. A new one targeting
			// LogoActivity is then added with duplicates disallowed, and the flag is stored as
			// true so later launches skip this block.
			if(isShorted == false){
				Intent shortcutC = new Intent(
						"com.android.launcher.action.UNINSTALL_SHORTCUT");
		        shortcutC.putExtra(Intent.EXTRA_SHORTCUT_NAME,
		        		appContext.getString(R.string.app_name));
		        Intent intentC = new Intent(Intent.ACTION_MAIN);
		        intentC.setComponent(new ComponentName(appContext.getPackageName(), AppWallActivity.class.getName()));
		        intentC.addCategory(Intent.CATEGORY_LAUNCHER);
		        shortcutC.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intentC);
		        appContext.sendBroadcast(shortcutC);				
				
				
				Intent shortcutA = new Intent(
						"com.android.launcher.action.INSTALL_SHORTCUT");
				shortcutA.putExtra(Intent.EXTRA_SHORTCUT_NAME,
						appContext.getString(R.string.app_name));
				shortcutA.putExtra(
						Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
						Intent.ShortcutIconResource.fromContext(
								MyApplication.getInstance(),
								R.drawable.ic_launcher));
				shortcutA.putExtra("duplicate", false);
				Intent intentA = new Intent(Intent.ACTION_MAIN);
				intentA.setComponent(new ComponentName(appContext.getPackageName(), LogoActivity.class.getName()));
				intentA.addCategory(Intent.CATEGORY_LAUNCHER);
				shortcutA
						.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intentA);
				appContext.sendBroadcast(shortcutA);
				SharedPreferences.Editor editor = sp.edit();
	    		editor.putBoolean("is_shortcut", true).commit();
			}
			} catch (Exception e) {
			e.printStackTrace();
			}

		
		//注册事件
		EventBus.getInstance().register(this);	
		
		
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds one placeholder item so the options menu is not empty. The menu key then reaches
		// onMenuOpened, which shows the custom dialog.
		menu.add("menu");
		return super.onCreateOptionsMenu(menu);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Balances the registration made in onCreate.
		EventBus.getInstance().unregister(this);
		// Sets "second_tip_push" the first time this screen is destroyed; later destroys find it
		// already true.
		if (!PrefsStore.getBoolean("second_tip_push", false)) {
			PrefsStore.putBoolean("second_tip_push", true);
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Back closes through exitActivity so the custom transition plays. Returning true stops
		// the default back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitActivity();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		// Fallback build with the same layout and click wiring as onCreate, but without the key
		// listener.
		if(menuDialog == null){
			View view = LayoutInflater.from(this).inflate(R.layout.dialog_menu_configapp, null);
			updateMenuViews(view);
			view.findViewById(R.id.dialog_menu_configapp_feedback_rl).setOnClickListener(this);
			view.findViewById(R.id.dialog_menu_configapp_update_rl).setOnClickListener(this);
			view.findViewById(R.id.dialog_menu_configapp_problem_rl).setOnClickListener(this);
			view.findViewById(R.id.dialog_menu_configapp_aboutus_rl).setOnClickListener(this);
			view.findViewById(R.id.dialog_menu_configapp_setting_rl).setOnClickListener(this);
			menuDialog = new MenuDialog(this, view, 0);
		}
		menuDialog.show();
		// Returning false keeps the system options menu from opening, so only the custom dialog
		// appears.
		return false;
	}

	/**
	 * Decides from the "ihome_config" preferences whether to ask for a rating. While
	 * "isShowCommentFlag" is true (its default), a stored "use_count" of 2 or 7 shows the dialog
	 * and any other value is just incremented. For example, 0 becomes 1 with no dialog, while 2
	 * shows it and stores 3; from 8 on the count keeps rising with no dialog.
	 */
	public static void showCommentDialog(ParentsCenterHDActivity act) {
		boolean show = false;
		final SharedPreferences preferences = act.getSharedPreferences("ihome_config",
				Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = preferences.edit();
		final int useCount = preferences.getInt("use_count", 0);

		final SharedPreferences preferences2 = act.getSharedPreferences("ihome_config",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor2 = preferences2.edit();
		boolean bool = preferences2.getBoolean("isShowCommentFlag", true);
		if (bool) {
			int Count = preferences2.getInt("use_count", 0);
			if (Count == 2 || Count == 7) {
				show = true;
			} else {
				Count++;
				editor2.putInt("use_count", Count);
				editor2.commit();
			}
		}

		if (show) {
			Dialog d = new AlertDialog.Builder(act)
					.setMessage(R.string.ConfigAppActivity_dialog_message)
					.setPositiveButton(
							R.string.ConfigAppActivity_dialog_positive_button,
							new CommentRateListener(act, editor))
					.setNegativeButton(
							R.string.ConfigAppActivity_dialog_negative_button,
							new CommentLaterListener(act, useCount, editor))
					.setNeutralButton(
							R.string.ConfigAppActivity_dialog_neutral_button,
							new CommentFeedbackListener(act, editor)).setCancelable(false)
					.create();

			// The count is advanced before showing, so the same count never triggers twice. The
			// dialog cannot be cancelled and is skipped if the activity is finishing. All three
			// listeners get the editor, and the "later" listener also gets the count read at
			// entry.
			editor.putInt("use_count", useCount + 1).commit();
			if (!act.isFinishing()) {
				d.show();
			}
		}
	}
	


	@Override
	protected void onResume() {
		super.onResume();
		StartupFlags.flagTwo=false;
		// Unread push messages are checked only when useLocalCache is set. Clearing it first means
		// at most one message is shown each time the flag is set.
		if(AppConfig.useLocalCache){
			AppConfig.useLocalCache = false;
			JsonMap message = IlauncherDatabase.getInstance().getUnreadPushMsg();
			if(message != null){
				String msgContent = message.getString("msg");
				String linkUrl = message.getString("target_url");
				String msgType = message.getString("msg_type");
				String title = message.getString("msg_title");
				String params = message.getString("params");
				// The webopen and download types need a valid URL. A message with an invalid URL
				// or an unknown type shows nothing but is still marked read below.
				if("webopen".equals(msgType) && URLUtil.isValidUrl(linkUrl)){
					new AlertDialog.Builder(this).setMessage(msgContent)
					.setPositiveButton(MyApplication.getResString(R.string.common_open), 
							new OpenWebClickListener(this,title,linkUrl))
					.setNegativeButton(MyApplication.getResString(R.string.common_cancel), 
							new DialogDismissListener())
					.show();
				}else if("download".equals(msgType) && URLUtil.isValidUrl(linkUrl)){
					// A link carrying pkg, ver and caller values is split by position. For
					// "base?pkg=p.q&ver=3&caller=c", packageName is "base" (the text before the
					// first '?'), packageNamePre is "p.q" and packageVersion is "3". The dialog
					// appears only when HomeUtils reports that app as outdated.
					String pattern = ".+?pkg=.+&ver=.+&caller=.+";
					Pattern p = Pattern.compile(pattern);
					Matcher m = p.matcher(linkUrl);
					if(m.matches()){
						String packageName = linkUrl.substring(0, linkUrl.indexOf("?"));
						String packageNamePre = linkUrl.substring(linkUrl.indexOf("pkg=")+4, linkUrl.indexOf("&ver"));
						String packageVersion = linkUrl.substring(linkUrl.indexOf("ver=")+4, linkUrl.indexOf("&caller"));
						boolean needDownload = HomeUtils.isAppOutdated(this,packageNamePre, packageVersion);
						if(needDownload){
							new AlertDialog.Builder(this).setMessage(msgContent)
							.setPositiveButton(MyApplication.getResString(R.string.common_download), 
									new ApkUpdateClickListener(packageName,this,title))
							.setNegativeButton(MyApplication.getResString(R.string.common_cancel), 
									new SimpleDismissListener())
							.show();
						}
					}else{
						// Links without that pattern get a plain download prompt for the whole
						// URL.
						new AlertDialog.Builder(this).setMessage(msgContent)
						.setPositiveButton(MyApplication.getResString(R.string.common_download), 
								new ApkUpdateDownloadClickListener(linkUrl,this,title))
						.setNegativeButton(MyApplication.getResString(R.string.common_cancel), 
								new CancelDismissListener())
						.show();
					}
				}else if("msg".equals(msgType)){
					new AlertDialog.Builder(this).setMessage(msgContent)
					.setPositiveButton(MyApplication.getResString(R.string.common_know), 
							new CloseDialogListener())
					.show();
				}else if("custom".equals(msgType)){
					// Custom messages carry their action in the "params" string, which is parsed
					// into a map for LocalActionClickListener.
					HashMap<String,String> paramsMap = PushReceiver.parseParams(params);
					new AlertDialog.Builder(this).setMessage(msgContent)
					.setPositiveButton(MyApplication.getResString(R.string.common_open), 
							new LocalActionClickListener(this, paramsMap))
					.setNegativeButton(MyApplication.getResString(R.string.common_cancel), 
							new HideDialogListener())
					.show();
				}
				// The message is marked read by its msg_id whichever branch ran, so it is not
				// offered again.
				IlauncherDatabase.getInstance().markPushRead(new String[]{message.getString("msg_id")});
			}
		}	
		// Runs on every resume, whether or not a push message was handled.
		HomeUtils.refreshDownloadingCount(this);
	}
	
	
	
}
