/*
 * Search screen of the app store, with a text box, a list of past searches kept in the app
 * database, a paged list of hot keywords and a container for the results fragment. search() hides
 * the keyboard and records the term in the database. A new term is also put at the front of the
 * in-memory history. It then replaces the results fragment with one for that term. Stored hot
 * words are handed to keywordManager on start. A fresh aps.getHotKeywords request is sent when the
 * last update time is missing or an hour old and the device is connected. showNextHotWords() pages
 * through hotWords ten at a time.
 */
package com.evmeria.android.ihomehd.appstore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import com.evmeria.android.ihome.AppConfig;
import com.evmeria.android.ihome.AppListFragment;
import com.evmeria.android.ihome.ClearSearchClickListener;
import com.evmeria.android.ihome.ConnectionState;
import com.evmeria.android.ihome.EventBus;
import com.evmeria.android.ihome.EventListener;
import com.evmeria.android.ihome.EventMessage;
import com.evmeria.android.ihome.EventType;
import com.evmeria.android.ihome.HideInputRunnable;
import com.evmeria.android.ihome.HomeUtils;
import com.evmeria.android.ihome.IlauncherDatabase;
import com.evmeria.android.ihome.MenuDialog;
import com.evmeria.android.ihome.PrefsStore;
import com.evmeria.android.ihome.SearchEditorActionListener;
import com.evmeria.android.ihome.SearchEnterKeyListener;
import com.evmeria.android.ihome.SearchHistoryAdapter;
import com.evmeria.android.ihome.SearchHistoryItemClickListener;
import com.evmeria.android.ihome.SearchHotwordItemClickListener;
import com.evmeria.android.ihome.SearchKeywordCallback;
import com.evmeria.android.ihome.SearchKeywordHandler;
import com.evmeria.android.ihome.SearchKeywordResponseHandler;
import com.evmeria.android.ihome.SearchMenuKeyListener;
import com.evmeria.android.ihome.StringUtils;
import com.evmeria.android.ihomehd.BaseActivity;
import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.core.MyApplication;
import com.evmeria.android.ihomehd.ui.market.AppMarketCollectActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 搜索界面
 * 
 */
public class AppStoreSearchActivity extends BaseActivity implements EventListener {

	private EditText searchInput;

	/**
	 * In-memory copy of the history shown in historyListView. When it already holds 20 or more
	 * entries, search() drops the last one before adding a new term.
	 */
	private ArrayList<String> historyList;

	private SearchHistoryAdapter historyAdapter;

	private ListView historyListView;

	/**
	 * Full hot keyword list, assigned through setHotWords(); showNextHotWords() shows one page of
	 * it at a time.
	 */
	private ArrayList<String> hotWords;

	private ListView hotListView;

	private FragmentManager fragmentManager;

	private FragmentTransaction fragmentTransaction;

	private MenuDialog menuDialog;

	/** 当前输入框的搜索关键字 */
	private String currentKeyword;

	/** 每页数目 */
	private final int pageSize = 10;
	/** 页码 */
	private int pageIndex = 0;

	public static ArrayList getHotWords(AppStoreSearchActivity activity) {
		return activity.hotWords;
	}

	public static ArrayList setHotWords(AppStoreSearchActivity activity, ArrayList hotWords) {
		return (activity.hotWords = hotWords);
	}

	/**
	 * Built with a callback bound to this activity; onCreate() passes it the hot words stored in
	 * the database.
	 */
	private SearchKeywordHandler keywordManager = new SearchKeywordHandler(new SearchKeywordCallback(this));

	/**
	 * 以指定关键字打开当前页面
	 * 
	 * @param context
	 * @param searchkey
	 */
	public static void start(Context context, String searchkey) {
		Bundle bundle = new Bundle();
		bundle.putString("word", searchkey);
		
		Intent intent = new Intent(context, AppStoreSearchActivity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	/**
	 * 搜索
	 * 
	 * @param activity
	 * @param apiName
	 */
	public static void searchKeyword(AppStoreSearchActivity activity, String apiName) {
		activity.search(apiName);
	}

	/**
	 * Post-decrement returns the value before subtracting one: 3 returns 3 and leaves 2. A result
	 * below zero is reset to 0 by showNextHotWords().
	 */
	public static int decrementPageIndex(AppStoreSearchActivity activity) {
		return activity.pageIndex--;
	}

	private void closeActivity() {
		finish();
		HomeUtils.overridePushLeftIn(this);
	}

	private void search(String keyword) {
		// "隐藏"键盘
		try {
			// Any failure while hiding the keyboard is swallowed so the search still runs. A null
			// focused view is one such case.
			View view = getCurrentFocus();
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			
		}
		
		// A term equal to currentKeyword is refused like an empty one and shows the same prompt
		// toast, so the shown results are not reloaded for it.
		if (!TextUtils.isEmpty(keyword) && !keyword.equals(currentKeyword)) {
			currentKeyword = keyword;

			// input setSelection
			searchInput.setText(currentKeyword);
			// Places the cursor after the last character of the term.
			searchInput.setSelection(currentKeyword.length());

			// A known term only refreshes its database record; its place in the in-memory list and
			// the adapter stay unchanged.
			if (historyList.contains(currentKeyword)) {
				IlauncherDatabase.getInstance()
						.touchSearchHistory(currentKeyword);
			} else {
				IlauncherDatabase.getInstance().addSearchHistory(currentKeyword);
				// At 20 or more entries the last one is dropped before the new term goes to index
				// 0, so a list of 20 stays at 20.
				if (historyList.size() >= 20) {
					historyList.remove(historyList.size() - 1);
				}
				historyList.add(0, currentKeyword);
				historyAdapter.notifyDataSetChanged();
			}

			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.setCustomAnimations(R.anim.push_right_in,
					R.anim.push_left_out);
			AppListFragment fragment = AppListFragment.newSearchInstance(keyword);
			// The results fragment is tagged with the keyword itself.
			fragmentTransaction.replace(R.id.appstore_search_ctx_ll, fragment, keyword);
			fragmentTransaction.commit();
		} else {
			MyApplication.showToast(MyApplication
					.getResString(R.string.common_input_searchkey));
		}
	}
	
	/**
	 * 显示下一组热搜词
	 */
	private void showNextHotWords() {
		ArrayList<String> tempList = new ArrayList<String>();
		Log.e("changePreword", "data:" + hotWords);
		// With no hot words, nothing is shown and pageIndex is left unchanged.
		if (null != hotWords && hotWords.size() != 0) {
			Log.e("changePreword", "data.size:" + hotWords.size());
			// pageIndex can drop below 0 through decrementPageIndex(), so it is clamped first.
			if (pageIndex < 0) {
				pageIndex = 0;
			}
			int size = hotWords.size();
			// With 25 words, pages 0, 1 and 2 show items 0-9, 10-19 and 20-24, where to is clipped
			// from 30 to 25. Page 3 then gives 30 >= 25 and wraps back to 0.
			if (pageIndex * pageSize >= size) {
				pageIndex = 0;
			}
			int from = pageIndex * pageSize;
			int to = (pageIndex + 1) * pageSize;
			if (to > size) {
				to = size;
			}
			for (int i = from; i < to; i++) {
				tempList.add(hotWords.get(i));
			}
			// Each page gets a new adapter over its own slice, and pageIndex then points at the
			// following page.
			hotListView.setAdapter(new SearchHistoryAdapter(this, tempList));
			pageIndex++;
		}
	}
	
	/**
	 * 显示下一组热搜词
	 * 
	 * @param activity
	 */
	public static void showNextHotWords(AppStoreSearchActivity activity) {
		activity.showNextHotWords();
	}
	
	public static void refreshChangeWords(AppStoreSearchActivity activity) {
		activity.showNextHotWords();
	}

	public static SearchKeywordHandler getKeywordManager(AppStoreSearchActivity activity) {
		return activity.keywordManager;
	}
	
	public static MenuDialog getMenuDialog(AppStoreSearchActivity activity) {
		return activity.menuDialog;
	}

	public static EditText getSearchInput(AppStoreSearchActivity activity) {
		return activity.searchInput;
	}
	
	@Override
	public final boolean onEvent(EventMessage event) {
		EventType type = event.type;
		// For these six event types, a HideInputRunnable is posted to the UI thread, but only when
		// IlauncherDatabase reports hasKids().
		if ((type == EventType.PACKAGE_ADDED)
				|| (type == EventType.MANAGEAPK_DELETE_INSTALL)
				|| (type == EventType.MANAGEAPK_DELETE_DOWNLOAD)
				|| (type == EventType.SUCCESS_MESSAGE)
				|| (type == EventType.INSTALLCOUNT_REFRESH_MESSAGE)
				|| (type == EventType.FAILURE_MESSAGE)) {
			if (IlauncherDatabase.getInstance().hasKids()) {
				runOnUiThread(new HideInputRunnable(this));
			}
		}
		return false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On a press, the keyboard is hidden when an EditText has focus and the touch lands
		// outside its bounds. Presses inside the box, or with no EditText focused, leave the
		// keyboard as it is.
		boolean ret = true;
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (v != null && v instanceof EditText) {
				// getLocationInWindow() fills x then y of the top-left corner. With the box at
				// (40, 100) and a size of 300x60, a touch at x 200, y 130 counts as inside, since
				// the bounds are strict.
				int[] leftTop = { 0, 0 };
				//获取输入框当前的location位置 
				v.getLocationInWindow(leftTop);
				int left = leftTop[0];
				int top = leftTop[1];
				int bottom = top + v.getHeight();
				int right = left + v.getWidth();
				if (ev.getX() > left && ev.getX() < right && ev.getY() > top
						&& ev.getY() < bottom) {
					// 点击的是输入框区域，保留点击EditText的事件
					ret = false;
				}
			} else {
				ret = false;
			}
			if (ret) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			// The press is still dispatched normally after the keyboard check, so the touched view
			// receives it.
			ret = super.dispatchTouchEvent(ev);
		} else {
			// Other actions go to the window first and fall back to onTouchEvent() when nothing
			// there handles them.
			ret = getWindow().superDispatchTouchEvent(ev);
			if (!ret) {
				ret = onTouchEvent(ev);
			}
		}
		return ret;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.title_back:
			closeActivity();
			break;
		case R.id.title_menu:
			menuDialog.show();
			break;
		case R.id.search_changeword_btn://更换词
			showNextHotWords();
			break;
		case R.id.search_input_search_btn:
			// The text is trimmed, so input made only of spaces shows the prompt instead of
			// searching.
			String searchword = searchInput.getText().toString().trim();
			if (!StringUtils.isEmpty(searchword)) {
				search(searchword);
			} else {
				MyApplication.showToast(MyApplication
						.getResString(R.string.common_input_searchkey));
				return;
			}
			break;
		case R.id.menu_item_collect_tv: 
			
			if (menuDialog != null && menuDialog.isShowing()) {
				menuDialog.dismiss();
			}
			
			Intent collectIntent = new Intent(this, AppMarketCollectActivity.class);
			startActivity(collectIntent);
			// Resets the flag that onCreate() set to true. Unlike the store screen, opening the
			// collection here also finishes this screen.
			AppConfig.isTestMode = false;
			finish();
		    HomeUtils.overridePushRightIn(this);
			
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.appstore_search_layout);
		// Within this class, the flag is set back to false only when the collection screen is
		// opened from the menu.
		AppConfig.isTestMode = true;
		
		// Assigned before any call to search(), including the one triggered by the "word" extra
		// below.
		fragmentManager = getSupportFragmentManager();
		
		findViewById(R.id.title_back).setOnClickListener(this);
		findViewById(R.id.search_input_view).setOnClickListener(this);
		findViewById(R.id.title_menu).setOnClickListener(this);
		findViewById(R.id.search_input_search_btn).setOnClickListener(this);
		
		View moreView = LayoutInflater.from(this).inflate(R.layout.dialog_menu_market, null);
		moreView.findViewById(R.id.menu_item_collect_tv).setOnClickListener(this);
		
		menuDialog = new MenuDialog(this, moreView, 150);
		menuDialog.setOnKeyListener(new SearchMenuKeyListener(this));

		findViewById(R.id.search_input_edt).setOnClickListener(this);
		findViewById(R.id.search_changeword_btn).setOnClickListener(this);

		historyListView = (ListView) findViewById(R.id.search_input_his_lv);
		historyListView.setOnItemClickListener(new SearchHistoryItemClickListener(this));
		// A null history from the database is replaced by an empty list, because search() and the
		// adapter need a list to work on.
		historyList = IlauncherDatabase.getInstance().getSearchHistory();
		if (historyList == null) {
			historyList = new ArrayList<String>();
		}
		historyAdapter = new SearchHistoryAdapter(this, historyList);
		historyListView.setAdapter(historyAdapter);

		hotListView = (ListView) findViewById(R.id.appstore_search_hot_lv);
		hotListView.setOnItemClickListener(new SearchHotwordItemClickListener(this));

		// searchInput must be found before the search from the launch extras runs, since search()
		// writes the term into it.
		searchInput = (EditText) findViewById(R.id.search_input_edt);
		searchInput.setOnKeyListener(new SearchEnterKeyListener(this));
		searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));

		findViewById(R.id.search_edt_clean_img).setOnClickListener(new ClearSearchClickListener(this));

		ArrayList<String> apiData = IlauncherDatabase.getInstance().getSearchHotwords();

		// Stored hot words are handed to keywordManager only when there is at least one.
		if (apiData != null && apiData.size() > 0) {
			keywordManager.sendHistory(apiData);
		}

		long lastTime = PrefsStore.getLong("time_update_search_keyword", -1L);
		// Asks the server again when no update time is stored (-1) or at least 3600000 ms, one
		// hour, have passed, and only while networkType is not UNCONN.
		if ((lastTime == -1L || System.currentTimeMillis() - lastTime >= 3600000L) && MyApplication.getInstance().networkType != ConnectionState.UNCONN) {
			// 更新服务器的关键字
			HashMap<String, String> params = new HashMap<String, String>();

			params.put("keyword_type", "ihome-search");
			MyApplication.getInstance().getApiClient()
					.request("aps.getHotKeywords", 
					params,new SearchKeywordResponseHandler(this));
		}
		
		// A "word" extra, as set by start(), runs that search straight away.
		if (getIntent() != null && getIntent().getExtras() != null) {
			String word = getIntent().getExtras().getString("word");
			if (!StringUtils.isEmpty(word)) {
				search(word);
			}
		}

		// Registered last; the matching unregister is in onDestroy().
		EventBus.getInstance().register(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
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

		// Back is consumed so closeActivity() can apply its own transition.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			closeActivity();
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
		
		// Returning false stops the system options menu from showing, so only menuDialog appears.
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the foreground, including after the collection screen or search
		// results close.
		HomeUtils.refreshDownloadingCount(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
