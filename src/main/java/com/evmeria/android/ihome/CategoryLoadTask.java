package com.evmeria.android.ihome;

/**
 * Posted with a delay by the retry listeners to reload the categories.
 */
final class CategoryLoadTask implements Runnable {

	CategoryLoadTask(AppCategoryFragment appCategoryFragment) {
		super();

		fragment = appCategoryFragment;
	}

	@Override
	public final void run() {
		fragment.loadCategories();
	}

	final AppCategoryFragment fragment;
}
