/*
 * Background job behind the cached asynchronous request. It adds the common parameters, then for
 * uncached methods fetches directly. For the other methods it serves a usable cache entry at once,
 * refreshing it on another thread when expired, or else fetches and caches a fresh copy. Every
 * outcome is posted as a Message to the handler, which runs the callback on its own thread.
 */
package com.evmeria.android.ihome;

import android.os.Handler;
import android.os.Message;

import java.util.Map;
import java.util.TreeMap;

final class CachedRequestTask implements Runnable {
    final LocationDataSink api;
    final Map params;
    final String method;
    final Handler handler;
    final ApiCallback callback;

    CachedRequestTask(LocationDataSink api2, Map treeMap, String method2,
            Handler safeCallbackHandler, ApiCallback apiCallback) {
        super();
        this.api = api2;
        this.params = treeMap;
        this.method = method2;
        this.handler = safeCallbackHandler;
        this.callback = apiCallback;
    }

    public final void run() {
        TreeMap treeMap;
        ApiResponse rsp;
        // The merged map is the one used for both the request and the cache key, so the lookups
        // and the writes agree.
        treeMap = api.withCommonParams(params);// 公共参数
        if (LocationDataSink.uncachedApis.contains(method)) {// 不添加缓存
            rsp = api.performRequest(method, api.createRequest(method, treeMap), false);
            rsp.timestamp = System.currentTimeMillis();
            Message msg = new Message();
            msg.obj = rsp;
            handler.sendMessage(msg);
        } else {// 添加缓存
            rsp = LocationDataSink.loadCachedResponse(api, method, treeMap);
            try {
                // A null result is a cache miss; a non-normal one comes from a cached token-expiry
                // body, which loadCachedResponse marks ERROR_SERVER, so both fetch again.
                if (rsp == null || !rsp.isNormal()) {

                    // A fetched response goes to writeCache, which keeps it only if normal; errors
                    // are still delivered but never cached.
                    rsp = api.performRequest(method, api.createRequest(method, treeMap), true);
                    rsp.timestamp = System.currentTimeMillis();
                    LocationDataSink.writeCache(method, treeMap, rsp);
                    Message msg = new Message();
                    msg.obj = rsp;
                    handler.sendMessage(msg);

                } else {

                    // The cache file's modification time becomes the response time, so callers can
                    // tell how old the data is.
                    rsp.timestamp = LocationDataSink.apiCache.getCacheFile(method, treeMap).lastModified();
                    TreeMap finalTreeMap = treeMap;
                    if (LocationDataSink.apiCache.isExpired(method, treeMap)) {
                        // The stale entry is still delivered right away; the refresh only updates
                        // the cache for later requests.
                        new Thread(new CacheRefreshTask(this, finalTreeMap)).start();
                    }
                    Message msg = new Message();
                    msg.obj = rsp;
                    handler.sendMessage(msg);

                }
            } catch (Exception e) {
                if (callback != null) {
                    Message msg = new Message();
                    // A message with no obj makes SafeCallbackHandler report ERROR_UNKNOWN; with
                    // no callback nothing is posted.
                    msg.what = -1;
                    handler.sendMessage(msg);
                }
            }
        }
    }
}
