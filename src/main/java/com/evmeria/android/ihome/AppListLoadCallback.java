/*
 * Receives the reply for one page of the online app list and parses it on a new AppListParser
 * thread. A failed request instead posts an empty notice for that page through the adapter's
 * dataLoader.
 */
package com.evmeria.android.ihome;

import android.util.Log;

final class AppListLoadCallback extends ApiCallback {

    AppListLoadCallback(OnlineAppAdapter adapter, int i) {
        this.adapter = adapter;
        pageIndex = i;
    }

    @Override
    public final void onResponse(ApiResponse apiResponse) {
        JsonMap data = apiResponse.getData();
        Log.e("success", "" + data);
        (new AppListParser(this, data)).start();
    }

    @Override
    public final void onError(ApiError error, String s) {
        adapter.dataLoader.postEmpty(pageIndex);
    }

    final int pageIndex;
    final OnlineAppAdapter adapter;
}
