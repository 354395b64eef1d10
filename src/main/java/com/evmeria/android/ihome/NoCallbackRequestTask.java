/*
 * Sends one request on a worker thread and throws the response away, so token expiry and errors
 * are never reported.
 */
package com.evmeria.android.ihome;

import java.util.Map;
import java.util.TreeMap;

final class NoCallbackRequestTask implements Runnable {
    final LocationDataSink api;
    final Map params;
    final String method;

    NoCallbackRequestTask(LocationDataSink api2, Map treeMap, String method2) {
        super();
        this.api = api2;
        this.params = treeMap;
        this.method = method2;
    }

    public final void run() {
        TreeMap treeMap;
        treeMap = api.withCommonParams(params);// 公共参数

        api.performRequest(method, api.createRequest(method, treeMap),
                false);
    }
}
