/*
 * Runs on the UI thread with the pages BuildPagesRunnable built, putting them in
 * activity.pageItems in one assignment and binding a new AppWallGridAdapter to each grid view.
 */
package com.evmeria.android.ihome;

import android.util.SparseArray;

import java.util.ArrayList;

final class ApplyPagesRunnable implements Runnable {
	final BuildPagesRunnable owner;
	final ArrayList<ArrayList<SparseArray<Object>>> pages;
	ApplyPagesRunnable(BuildPagesRunnable owner, ArrayList<ArrayList<SparseArray<Object>>> pages) {
		this.owner = owner;
		this.pages = pages;
	}

	@Override
	public final void run() {
		// With no grid views to bind, pageItems is left as it was.
		if (owner.activity.gridViews == null || owner.activity.gridViews.isEmpty())
			return;
		
		owner.activity.pageItems = pages;
		
		for (int i = 0; i < owner.activity.gridViews.size(); i++) {
			// Page i feeds grid i, so pages needs at least as many entries as there are grid
			// views.
			owner.activity.gridViews.get(i).setAdapter(new AppWallGridAdapter(owner.activity, owner.activity.pageItems.get(i)));
		}
	}
}
