/*
 * Refreshes one expired cache entry on a background thread: it fetches again with a fresh client,
 * reports a token error if there is one, and overwrites the cache, but delivers nothing to the
 * caller.
 */
package com.evmeria.android.ihome;

import java.util.TreeMap;

final class CacheRefreshTask implements Runnable {
    final TreeMap params;
    final CachedRequestTask task;

    CacheRefreshTask(CachedRequestTask task2, TreeMap finalTreeMap) {
        super();
        this.task = task2;
        this.params = finalTreeMap;
    }

    public final void run() {
        ApiResponse r = task.api.performRequest(task.method,
                task.api.createRequest(task.method, params), false);
        // Token expiry found during the refresh still reaches the token provider, even though the
        // caller already has its cached result.
        LocationDataSink.handleTokenError(r);
        LocationDataSink.writeCache(task.method, params, r);
    }
}
