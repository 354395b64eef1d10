/*
 * Pager adapter whose pages are the fragment's DragGridViews. Each page's view is also its key
 * object, so isViewFromObject compares identity. The page count follows the size of grids, and
 * saving state does nothing.
 */
package com.evmeria.android.ihome;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evmeria.android.view.DragGridView;

final class AppWallPagerAdapter extends PagerAdapter {
	final ConfigAppWallFragment fragment;

	AppWallPagerAdapter(ConfigAppWallFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void destroyItem(View container, int position, Object object) {
		// Skips removal when the position is no longer in the current grids list, as happens after
		// setupPage replaces it with an empty one.
		if(this.fragment.grids != null && this.fragment.grids.size() > position) {
			((ViewPager)container).removeView(this.fragment.grids.get(position));
		}
	}

	@Override
	public final void finishUpdate(View view) {}

	@Override
	public final int getCount() {
		if(this.fragment.grids == null) {
			return 0;
		}
		else {
			return this.fragment.grids.size();
		}
	}

	@Override
	public final Object instantiateItem(View container, int position) {
		((ViewPager)container).addView(this.fragment.grids.get(position), 0);
		return this.fragment.grids == null ? null : (DragGridView) this.fragment.grids.get(position);
	}

	@Override
	public final boolean isViewFromObject(View container, Object object) {
		return container == object;
	}

	@Override
	public final void restoreState(Parcelable state, ClassLoader loader) {}

	@Override
	public final Parcelable saveState() {
		return null;
	}

	@Override
	public final void startUpdate(View container) {}
}
