/*
 * Handles the remove button on a favorites row: it deletes the favorite from IlauncherDatabase
 * and, only if that succeeds, removes it from the in-memory list and refreshes the empty view,
 * no-data indicator and adapter.
 */
package com.evmeria.android.ihome;

import android.view.View;

import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.core.MyApplication;
import com.evmeria.android.ihomehd.ui.market.AppMarketCollectView;

/**
 * A removal event listener for a collect view adapter.
 */
final class FavoriteRemoveListener implements View.OnClickListener {

	/**
	 * Enclosing collect view adapter.
	 */
	final FavoriteAdapter adapter;

	/**
	 * Creates a new collect removal listener.
	 * 
	 * @param adapter Enclosing collect view adapter.
	 */
	FavoriteRemoveListener(FavoriteAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		// The position comes from the button tag set in FavoriteAdapter.getView, which stores an
		// Integer.
		int position = Integer.parseInt(v.getTag().toString());
		JsonMap jsonInfo = (JsonMap) AppMarketCollectView.getCollectList(adapter.view)
				.get(position);
		// When the delete fails nothing else changes, so the list and the database stay in step.
		if (IlauncherDatabase.getInstance().deleteFavorite(
				jsonInfo.getString("app_id"))) {
			// Remove from the list view
			AppMarketCollectView.getCollectList(adapter.view).remove(position);
			AppMarketCollectView.refreshEmptyView(adapter.view);
			adapter.view
					.setNoDataVisible(AppMarketCollectView
							.getCollectList(adapter.view).size());
			adapter.notifyDataSetChanged();

			MyApplication.showToast(MyApplication
					.getResString(R.string.common_cancel_favorite));
		}
	}
}
