/*
 * Turns the reply to the category list request into fragment updates posted through stateView.
 */
package com.evmeria.android.ihome;

import java.util.ArrayList;

final class CategoryRequestCallback extends ApiCallback {

	CategoryRequestCallback(AppCategoryFragment appCategoryFragment) {
		super();

		fragment = appCategoryFragment;
	}

	@Override
	public final void onStart() {
		// Hides the loading view once the request starts.
		fragment.onClose();
	}

	@Override
	public final void onResponse(ApiResponse apiResponse) {
		JsonMap jsonObj = apiResponse.getData();
		// Only retcode "0" with a non-empty "cats" list posts the list; any other reply posts a
		// refresh.
		if ("0".equals(jsonObj.getString("retcode"))) {
			ArrayList<JsonMap> categories = (ArrayList<JsonMap>)((ArrayList<JsonMap>)jsonObj.get("cats"));
			if (categories == null || categories.size() == 0) {
				fragment.stateView.postRefresh();
				return;
			}
			fragment.stateView.postListLoaded(categories);
			return;
		} else {
		  fragment.stateView.postRefresh();
		}
	}

	@Override
	public final void onError(ApiError apiError, String errmsg) {
		// A connection error posts a load-start, as loadCategories does when offline; other errors
		// post a refresh.
		if (apiError == ApiError.ERROR_CONN) {
			fragment.stateView.postLoadStart();
			return;
		} else {
			fragment.stateView.postRefresh();
			return;
		}
	}

	final AppCategoryFragment fragment;
}
