/*
 * Lists the apps on one desk page and deletes the ones the user selects. The page id comes from
 * the "page_id" extra. While a progress dialog is shown, CusAppLoader runs on a background thread,
 * and AppItemClickListener handles taps on the grid; both reach this activity's private lists,
 * adapter and handler through the static accessors. Submit removes each selected package for the
 * current user and this page from the database. It then sends ONEAPPWALL_RELOAD, which makes
 * ConfigAppWallActivity rebuild its pages.
 */
package com.evmeria.android.ihomehd;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.evmeria.android.ihome.AppItemClickListener;
import com.evmeria.android.ihome.AppLauncherInfo;
import com.evmeria.android.ihome.ConfigAppWallAdapter;
import com.evmeria.android.ihome.CusAppLoader;
import com.evmeria.android.ihome.EventBus;
import com.evmeria.android.ihome.EventMessage;
import com.evmeria.android.ihome.EventType;
import com.evmeria.android.ihome.IlauncherDatabase;
import com.evmeria.android.ihome.StringUtils;
import com.evmeria.android.ihomehd.core.MyApplication;

import java.util.ArrayList;

/***
 * 从桌面移除应用
 *
 */
public class DelAppFromWallActivity extends BaseActivity {

	private GridView gridView;
	
	/**
	 * Assigned through setAdapter rather than in onCreate.
	 */
	private ConfigAppWallAdapter adapter;
	/**
	 * Filled from outside this class through getSelectedIds.
	 */
	private ArrayList<String> selectedIds = new ArrayList<String>();
	/**
	 * Submit deletes exactly the apps in this list.
	 */
	private ArrayList<AppLauncherInfo> selectedApps = new ArrayList<AppLauncherInfo>();
	
	private String pageId = "0";
	private ArrayList<AppLauncherInfo> appList = new ArrayList<AppLauncherInfo>();
	
	/**
	 * Created on the UI thread, so work the loader thread posts to it runs on the UI thread.
	 */
	private Handler handler = new Handler();

	public static ConfigAppWallAdapter setAdapter(DelAppFromWallActivity activity, ConfigAppWallAdapter adapter) {
		activity.adapter = adapter;
		return adapter;
	}

	public static String getPageId(DelAppFromWallActivity activity) {
		return activity.pageId;
	}

	public static Handler getHandler(DelAppFromWallActivity activity) {
		return activity.handler;
	}

	public static ArrayList getAppList(DelAppFromWallActivity activity) {
		return activity.appList;
	}

	public static ArrayList getSelectedIds(DelAppFromWallActivity activity) {
		return activity.selectedIds;
	}

	public static GridView getGridView(DelAppFromWallActivity activity) {
		return activity.gridView;
	}

	public static ConfigAppWallAdapter getAdapter(DelAppFromWallActivity activity) {
		return activity.adapter;
	}

	public static ArrayList getSelectedApps(DelAppFromWallActivity activity) {
		return activity.selectedApps;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.choiceapp_layout);
		
		((TextView)findViewById(R.id.title_tv)).setText(getResources().getString(R.string.DelAppFromWallActivity_delapp));
		
		pageId = this.getIntent().getStringExtra("page_id");
		// An empty or missing id finishes the screen.
		if(StringUtils.isEmpty(pageId)){
			finish();
		}
		
		gridView = (GridView) findViewById(R.id.choiceapp_gv);
		gridView.setOnItemClickListener(new AppItemClickListener(this));

		// setOnClickListener(this) relies on this class's onClick override.
		findViewById(R.id.title_back).setOnClickListener(this);		
		Button submitBtn = ((Button)findViewById(R.id.choiceapp_submit_btn));
		submitBtn.setOnClickListener(this);
		submitBtn.setBackgroundResource(R.drawable.button_blue_selecter);
		submitBtn.setTextColor(0xFFFFFFFF);

		// The progress dialog stays up until exitPage or submit dismisses it quietly.
		showProgress(getResources().getString(R.string.DelAppFromWallActivity_checking));
		
		new Thread(new CusAppLoader(this)).start();
	}



	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {  
	    if (keyCode == KeyEvent.KEYCODE_BACK ) {  
	    	// After exitPage, the key still goes to super.
	    	this.exitPage();
	    }  
	    return super.onKeyDown(keyCode, keyEvent);
	}
	
	private void exitPage(){
		dismissLoadingQuietly();
		finish();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.title_back:
				exitPage();
				break;
			case R.id.choiceapp_submit_btn:
				// The reload event is sent only when something was deleted; with an empty
				// selection the screen just closes.
				if(null != selectedApps && selectedApps.size() > 0){
					for(AppLauncherInfo info : selectedApps){
						// Each delete is scoped by package, current user id and page id, so the
						// same package on other pages or for other users is kept.
						IlauncherDatabase.getInstance().deleteDeskAppInPage(info.packageName,MyApplication.getInstance().userId,pageId);
					}
					EventMessage em = new EventMessage();
					em.type = EventType.ONEAPPWALL_RELOAD;
					EventBus.getInstance().dispatch(em);
				}
				dismissLoadingQuietly();
				finish();
				break;
		}
	}

}
