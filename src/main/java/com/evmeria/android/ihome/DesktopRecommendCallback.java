/*
 * Bridges an API call to RecommendLoader. Success data goes to an AppListThread started with this
 * callback, and any error sends null recommendations to the loader.
 */
package com.evmeria.android.ihome;

/**
 * Parses a successful response on a worker thread; a failure reports a null result to the loader.
 */
final class DesktopRecommendCallback extends ApiCallback {
	final RecommendLoader owner;

	DesktopRecommendCallback(RecommendLoader loader) {
		owner = loader;
	}

	@Override
	public final void onResponse(ApiResponse response) {
		// Parsing and the database write run off the calling thread.
		new AppListThread(this, response.getData()).start();
	}

	@Override
	public final void onError(ApiError error, String message) {
		owner.sendRecommendApps(null);
	}
}
