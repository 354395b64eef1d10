/*
 * Handles a tap on a category row. It marks the row as selected in the adapter, then reports to
 * the fragment either the all-categories row or the tapped category's name and code.
 */
package com.evmeria.android.ihome;

import android.view.View;
import android.widget.AdapterView;

final class CategoryItemClickListener implements AdapterView.OnItemClickListener {

	CategoryItemClickListener(AppCategoryFragment appCategoryFragment) {
		super();

		fragment = appCategoryFragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		if (fragment.categoryAdapter != null) {
			fragment.categoryAdapter.setSelected(pos);
		}
		// the first row stands for all categories
		if (pos == 0) {
			fragment.notifyAllClicked();
			return;
		}
		if (fragment.categories != null) {
			// Rows after the first are offset by one, so row 3 reads categories index 2.
			JsonMap category = fragment.categories.get(pos - 1);
			if (category == null)
				return;

			try {
				String categoryName = category.getString("cat_name");
				String categoryCode = category.getString("cat_code");
				fragment.notifyCategoryClicked(categoryName, categoryCode);
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		}
	}

	final AppCategoryFragment fragment;
}
