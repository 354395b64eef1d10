/*
 * Redraws the collect list once CollectViewLoader has stored it, then updates the no-data
 * indicator from the list size.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.ui.market.AppMarketCollectView;

/**
 * A task that refreshes the collect view list, after the list has been loaded
 * from the database.
 */
final class CollectViewUpdater implements Runnable {

	/**
	 * Enclosing collect view loader.
	 */
	final CollectViewLoader owner;

	/**
	 * Creates a new task to refresh the collect view list.
	 * 
	 * @param owner Enclosing collect view loader.
	 */
	CollectViewUpdater(CollectViewLoader owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// Update the list view
		AppMarketCollectView.refreshList(owner.view);

		// A null list skips the indicator update, leaving it as it was; an empty list passes size
		// 0.
		if (AppMarketCollectView.getCollectList(owner.view) != null) {
			owner.view
					.setNoDataVisible(AppMarketCollectView
							.getCollectList(owner.view).size());
		}
	}
}
