/*
 * Applies category load outcomes to the fragment's status views and list, and is the callback
 * wrapped by the fragment's stateView.
 */
package com.evmeria.android.ihome;

import java.util.ArrayList;

final class CategoryLoadCallback implements DataListener {

	CategoryLoadCallback(AppCategoryFragment appCategoryFragment) {
		super();

		fragment = appCategoryFragment;
	}

	@Override
	public final void onLoadStart() {
		// With nothing loaded yet, it hides the no-data and loading views and shows the network
		// error view. With categories already shown, only the loading view is hidden.
		if (fragment.categories == null || fragment.categories.size() == 0) {
			fragment.onHide();
			fragment.onClose();
			fragment.onRefresh();
		}
		fragment.onClose();
	}

	@Override
	public final void onListLoaded(ArrayList<JsonMap> categories) {
		fragment.onHide();
		fragment.onBack();
		fragment.categories = categories;
		// A new adapter is built on each load, after categories is set.
		fragment.categoryAdapter = new CategoryAdapter(fragment, fragment.getActivity());
		fragment.categoryList.setAdapter(fragment.categoryAdapter);
		fragment.onClose();
	}

	final AppCategoryFragment fragment;
}
