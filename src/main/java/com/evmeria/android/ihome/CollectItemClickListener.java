/*
 * Opens the online detail screen for a tapped favorite in the collect list, after checking
 * connectivity and recording a statistics event.
 */
package com.evmeria.android.ihome;

import android.view.View;
import android.widget.AdapterView;

import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.core.MyApplication;
import com.evmeria.android.ihomehd.ui.market.AppMarketCollectView;
import com.evmeria.android.ihomehd.ui.market.OnlineAppDetailActivity;

/**
 * A click event listener for the collection list view.
 */
public final class CollectItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * Enclosing AppMarket collect view.
	 */
	final AppMarketCollectView view;

	/**
	 * Creates a new collect view item click listener for the given view.
	 * 
	 * @param view Enclosing AppMarket collect view.
	 */
	public CollectItemClickListener(AppMarketCollectView view) {
		this.view = view;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View itemView, int position,
			long id) {
		// Check network status
		if (MyApplication.getInstance().networkType == ConnectionState.UNCONN) {
			MyApplication.showToast(MyApplication
					.getResString(R.string.common_unconn));
			return;
		}
		// Items are the JsonMap entries supplied by the adapter; a null item is ignored.
		JsonMap app = (JsonMap) parent.getItemAtPosition(position);
		if (app != null) {
			StatAgent.onEventLabel(view.getContext(), "show_detail",
					"collect");
			// The detail screen is keyed by the item's app_id and started from the collect view's
			// Activity.
			OnlineAppDetailActivity.start4(AppMarketCollectView.getActivity(view),
					app.getString("app_id"));
		}
	}
}
