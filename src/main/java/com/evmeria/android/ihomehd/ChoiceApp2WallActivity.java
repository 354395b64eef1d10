/*
 * Lets the user pick installed apps to add to one app-wall page of one kid. start2 passes page_id
 * and kidId as extras, and onCreate reads them and shows a progress dialog. Loading then moves to
 * LoadChoiceAppsRunnable on a new thread, which holds only this activity and reaches its private
 * fields through the static accessors at the end. Grid taps go to ChoiceItemClickListener. Submit
 * inserts each app in selectedApps into IlauncherDatabase and sends a reload for that page
 * containing only the apps that were inserted.
 */
package com.evmeria.android.ihomehd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

import com.evmeria.android.ihome.AppLauncherInfo;
import com.evmeria.android.ihome.ChoiceItemClickListener;
import com.evmeria.android.ihome.ConfigAppWallAdapter;
import com.evmeria.android.ihome.EventLogger;
import com.evmeria.android.ihome.EventType;
import com.evmeria.android.ihome.IlauncherDatabase;
import com.evmeria.android.ihome.LoadChoiceAppsRunnable;
import com.evmeria.android.ihome.PrefsStore;
import com.evmeria.android.ihome.StatAgent;
import com.evmeria.android.ihome.StringUtils;
import com.evmeria.android.ihomehd.core.MyApplication;

import java.util.ArrayList;

public class ChoiceApp2WallActivity extends BaseActivity {

	private GridView gridView;
	private ConfigAppWallAdapter adapter;
	private ArrayList<String> classNames=new ArrayList<String>();
	private ArrayList<AppLauncherInfo> selectedApps=new ArrayList<AppLauncherInfo>();// 勾中的数据列表
	private ArrayList<AppLauncherInfo> localApps;
	/**
	 * The default "0" is overwritten in onCreate by the page_id extra, which may be null.
	 */
	private String pageId="0";
	
	// 第一次选择 本地应用
	private boolean isFirstRun = false;
	private String kidId;
	/**
	 * Built during construction on the UI thread, so it posts to the main looper; helpers get it
	 * through getHandler.
	 */
	private Handler handler=new Handler();

	private void exitPage(){
		dismissLoadingQuietly();
		finish();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
	}
	
	/**
	 * pageId travels as a string extra; for example, 2 becomes "2".
	 */
	public static void start2(Context context,int pageId,String kidId) {
		Bundle bundle = new Bundle();
		bundle.putString("page_id", String.valueOf(pageId));
		bundle.putString("kidId", kidId);
		Intent intent = new Intent(context, ChoiceApp2WallActivity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the page with the slide animation, and the key is still passed on to
		// super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitPage();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			exitPage();
			break;
		case R.id.choiceapp_submit_btn:
			// Every selected app is logged and counted even if its insert fails; only successful
			// inserts go into the reload event for pageId.
			if (selectedApps != null && selectedApps.size() > 0) {

				ArrayList<AppLauncherInfo> insertedApps = new ArrayList<AppLauncherInfo>();

				// Records the batch size once, before any insert.
				StatAgent.onEventValue(MyApplication.getInstance(), "add_app_local_operation", selectedApps.size());
				for (AppLauncherInfo launcherInfo : selectedApps) {
					boolean success = IlauncherDatabase.getInstance().insertDeskApp(
							"-1", launcherInfo.packageName,
							launcherInfo.className, "cus", kidId, pageId, 99);
					if (success)
						insertedApps.add(launcherInfo);

					EventLogger.logEvent(pageId, "ihome_addapp", launcherInfo.packageName, "");
					StatAgent.onEventLabel(this, "add_app_local", pageId);

				}
				
				EventType.sendOneAppWallReload(pageId, insertedApps);
				
			}
			// The page closes whether or not anything was selected.
			dismissLoadingQuietly();
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.choiceapp_layout);

		pageId = getIntent().getStringExtra("page_id");
		kidId = getIntent().getStringExtra("kidId");

		// The per-kid flag is cleared right after being read, so it is true only on the first
		// visit for that kid id.
		isFirstRun = PrefsStore.getBoolean("isfirst_choicelocalapp_" + kidId , true);
		PrefsStore.putBoolean("isfirst_choicelocalapp_" + kidId,false);
		
		if(StringUtils.isEmpty(pageId)){
			finish();
		}
		
		gridView = (GridView) findViewById(R.id.choiceapp_gv);
		gridView.setOnItemClickListener(new ChoiceItemClickListener(this));

		findViewById(R.id.title_back).setOnClickListener(this);
		findViewById(R.id.choiceapp_submit_btn).setOnClickListener(this);
		
		// The dialog stays up until a dismiss call; exitPage and submit both dismiss it.
		showProgress(getResources().getString(R.string.BaseActivity_checking));
		new Thread(new LoadChoiceAppsRunnable(ChoiceApp2WallActivity.this)).start();

	}

	/**
	 * These static accessors give helper classes access to private fields, and each setter returns
	 * the value it stores.
	 */
	public static ConfigAppWallAdapter setAdapter(ChoiceApp2WallActivity abf,
			ConfigAppWallAdapter adapt) {
		abf.adapter = adapt;
		return adapt;
	}

	public static String getKidId(ChoiceApp2WallActivity act) {
		return act.kidId;
	}

	public static ArrayList setLocalApps(ChoiceApp2WallActivity act,
			ArrayList localApps) {
		act.localApps = localApps;
		return localApps;
	}

	public static ArrayList getLocalApps(ChoiceApp2WallActivity act) {
		return act.localApps;
	}

	public static boolean isFirstRun(ChoiceApp2WallActivity act) {
		return act.isFirstRun;
	}

	public static ArrayList getClassNames(ChoiceApp2WallActivity act) {
		return act.classNames;
	}

	public static ArrayList getSelectedApps(ChoiceApp2WallActivity act) {
		return act.selectedApps;
	}

	public static GridView getGridView(ChoiceApp2WallActivity act) {
		return act.gridView;
	}

	public static ConfigAppWallAdapter getAdapter(ChoiceApp2WallActivity act) {
		return act.adapter;
	}

	public static Handler getHandler(ChoiceApp2WallActivity act) {
		return act.handler;
	}
}
