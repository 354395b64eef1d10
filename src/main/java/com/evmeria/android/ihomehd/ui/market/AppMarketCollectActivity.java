/*
 * Hosts the app market favorites view, with back and search buttons in the title bar. onCreate
 * sets the global AppConfig.isTestMode flag, registers with the EventBus and adds an inflated
 * AppMarketCollectView; onDestroy unregisters. Install, delete and message events post a
 * CollectActivityRefresher to the UI thread when IlauncherDatabase reports hasKids, and
 * UPDATE_COLLECT reloads the favorites. The back key and back button both close the page the same
 * way.
 */
package com.evmeria.android.ihomehd.ui.market;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evmeria.android.ihome.AppConfig;
import com.evmeria.android.ihome.CollectActivityRefresher;
import com.evmeria.android.ihome.EventBus;
import com.evmeria.android.ihome.EventListener;
import com.evmeria.android.ihome.EventMessage;
import com.evmeria.android.ihome.EventType;
import com.evmeria.android.ihome.HomeUtils;
import com.evmeria.android.ihome.IlauncherDatabase;
import com.evmeria.android.ihomehd.BaseActivity;
import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.appstore.AppStoreSearchActivity;

public class AppMarketCollectActivity extends BaseActivity implements View.OnClickListener, EventListener {
	private AppMarketCollectView collectView;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			closePage();
			break;

		// Opens search with page_id "0", clears isTestMode, then finishes so this page leaves the
		// back stack.
		case R.id.appmarket_search:
			Bundle bundle = new Bundle();
			bundle.putString("page_id", "0");
			Intent i = new Intent(AppMarketCollectActivity.this, AppStoreSearchActivity.class);
			i.putExtras(bundle);
			AppMarketCollectActivity.this.startActivity(i);
			HomeUtils.overridePushRightIn(this);
			// Only this path clears the flag set in onCreate; closePage leaves it true.
			AppConfig.isTestMode = false;
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appmarket_collect_layout);

		AppConfig.isTestMode = true;
		// Paired with the unregister in onDestroy.
		EventBus.getInstance().register(this);

		findViewById(R.id.title_back).setOnClickListener(this);
		findViewById(R.id.appmarket_search).setOnClickListener(this);

		// Inflated without a parent; initView must run before use because it finds the list and
		// starts the first load.
		collectView = (AppMarketCollectView) LayoutInflater.from(this).inflate(R.layout.appmarket_collect_view, null);
		collectView.initView(this);
		((ViewGroup) findViewById(R.id.appmarket_collect_layout_ll)).addView(collectView);

		HomeUtils.refreshDownloadingCount(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key, so only closePage's transition runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			closePage();
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getInstance().unregister(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		HomeUtils.refreshDownloadingCount(this);
	}

	@Override
	public final boolean onEvent(EventMessage msg) {
		// These three types refresh here, then find no case in the switch below and fall to
		// default.
		if (msg.type == EventType.PACKAGE_ADDED || msg.type == EventType.MANAGEAPK_DELETE_INSTALL
				|| msg.type == EventType.MANAGEAPK_DELETE_DOWNLOAD) {
			if (IlauncherDatabase.getInstance().hasKids()) {
				this.runOnUiThread(new CollectActivityRefresher(this));
			}
		}
		switch (msg.type) {
		// SUCCESS_MESSAGE and INSTALLCOUNT_REFRESH_MESSAGE fall through to FAILURE_MESSAGE, so all
		// three share the same refresh.
		case SUCCESS_MESSAGE:

		case INSTALLCOUNT_REFRESH_MESSAGE:
			// 更新已下载数量
		case FAILURE_MESSAGE:
			if (IlauncherDatabase.getInstance().hasKids()) {
				this.runOnUiThread(new CollectActivityRefresher(this));
			}
			break;

		case UPDATE_COLLECT:
			// Each call starts a new background load.
			collectView.getData();
			break;

		default:
			break;
		}
		// Every event type returns false.
		return false;
	}

	private void closePage() {
		// The activity finishes before HomeUtils.overridePushLeftIn is applied.
		finish();
		HomeUtils.overridePushLeftIn(this);
		return;
	}
}
