/*
 * Shows the favorites list, with a separate view shown when it is empty. initView must be called
 * after inflation: it stores the activity, wires item clicks to a CollectItemClickListener and
 * calls getData, which runs a CollectViewLoader on a new thread. Static accessors expose the list,
 * handler and activity, and refreshList and refreshEmptyView update the UI from the current
 * collectList.
 */
package com.evmeria.android.ihomehd.ui.market;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.evmeria.android.ihome.CollectItemClickListener;
import com.evmeria.android.ihome.CollectViewLoader;
import com.evmeria.android.ihome.FavoriteAdapter;
import com.evmeria.android.ihome.JsonMap;
import com.evmeria.android.ihomehd.R;

import java.util.ArrayList;

public class AppMarketCollectView extends RelativeLayout {
	private ListView listView;
	private FavoriteAdapter adapter;
	private ArrayList<JsonMap> collectList;
	/**
	 * Bound to the looper of the thread that constructs the view, the UI thread when inflated by
	 * the activity.
	 */
	private Handler handler = new Handler();
	private Activity activity;

	/**
	 * Any value other than VISIBLE, INVISIBLE included, gives GONE.
	 */
	public final void setNoDataVisible(int v) {
		if (v == View.VISIBLE) {
			findViewById(R.id.no_collect_data_view).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.no_collect_data_view).setVisibility(View.GONE);
		}
	}

	/**
	 * Only the XML constructors exist, so the view is built through inflation.
	 */
	public AppMarketCollectView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AppMarketCollectView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public final void initView(Activity activity) {
		this.activity = activity;
		listView = (ListView) this.findViewById(R.id.favorite_list);
		listView.setOnItemClickListener(new CollectItemClickListener(this));
		getData();
	}

	final void getData() {
		// Each call starts a separate thread.
		new Thread(new CollectViewLoader(this)).start();
	}

	private void updateEmptyView() {
		// Both a null list and an empty list show the empty view.
		if (collectList != null && collectList.size() > 0) {
			findViewById(R.id.no_collect_data_view).setVisibility(View.GONE);
		} else {
			findViewById(R.id.no_collect_data_view).setVisibility(View.VISIBLE);
		}
	}

	public static void refreshEmptyView(AppMarketCollectView AppMarketCollectView) {
		AppMarketCollectView.updateEmptyView();
	}

	/**
	 * The adapter is made only once there is data; an empty or null list shows the empty view, and
	 * an empty list also refreshes any old adapter.
	 */
	public static void refreshList(final AppMarketCollectView view) {

		view.updateEmptyView();
		// Traces: three items and no adapter creates one; an empty list with an adapter notifies
		// so old rows clear; an empty list without one, or a null list, does nothing.
		if (view.collectList != null && (view.collectList.size() != 0 || view.adapter != null)) {
			if (view.adapter == null) {
				view.adapter = new FavoriteAdapter(view, (byte) 0);
				view.listView.setAdapter(view.adapter);
			} else {
				view.adapter.notifyDataSetChanged();
			}
		}
	}

	public static ArrayList getCollectList(AppMarketCollectView appMarketCollectView) {
		return appMarketCollectView.collectList;
	}

	/**
	 * Returns the list it just stored.
	 */
	public static ArrayList setCollectList(AppMarketCollectView view, ArrayList list) {
		view.collectList = list;
		return view.collectList;
	}

	public static Handler getHandler(AppMarketCollectView view) {
		return view.handler;
	}

	public static Activity getActivity(AppMarketCollectView view) {
		return view.activity;
	}
}
