/*
 * Background refresh for the synchronous request: it fetches with a fresh client and overwrites
 * the cache entry, without calling handleTokenError.
 */
package com.evmeria.android.ihome;

import java.util.TreeMap;

final class OutdatedCacheTask implements Runnable {
    final String method;
    final TreeMap params;
    final LocationDataSink api;

    OutdatedCacheTask(LocationDataSink api2, String method2, TreeMap treeMap) {
        super();
        this.api = api2;
        this.method = method2;
        this.params = treeMap;
    }

    public final void run() {
        Logger.log("http-requestToParse", "cache out of date");

        ApiResponse r = api.performRequest
                (method, api.createRequest(method, params), false);
        // A failed refresh is not written, so the stale entry stays until a later success.
        LocationDataSink.writeCache(method, params, r);

    }
}
