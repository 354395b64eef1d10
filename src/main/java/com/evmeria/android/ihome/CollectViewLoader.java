/*
 * First half of a two-step refresh: it reads the favorites from IlauncherDatabase, stores them on
 * the collect view, then posts CollectViewUpdater to the view's Handler so the list is redrawn on
 * that Handler's thread.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.ui.market.AppMarketCollectView;

/**
 * A task that loads the list in the collect view, then refreshes the view.
 */
public final class CollectViewLoader implements Runnable {

	/**
	 * Enclosing collect view.
	 */
	final AppMarketCollectView view;

	/**
	 * Creates a new collect view loader for the given collect view.
	 * 
	 * @param view Enclosing collect view.
	 */
	public CollectViewLoader(AppMarketCollectView view) {
		this.view = view;
	}

	/**
	 * The list must be stored before posting, since the updater reads it back from the view.
	 */
	@Override
	public final void run() {
		// Load the list items into the collected list
		AppMarketCollectView.setCollectList(view, IlauncherDatabase
				.getInstance().getFavorites());
		// Re-draw the collection view
		AppMarketCollectView.getHandler(view).post(
				new CollectViewUpdater(this));
	}
}
