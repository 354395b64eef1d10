/*
 * Runs one uncached request on a worker thread and posts the ApiResponse to the caller's handler;
 * no timestamp is set and no cache is touched.
 */
package com.evmeria.android.ihome;

import android.os.Handler;
import android.os.Message;

import java.util.Map;
import java.util.TreeMap;

// 普通非缓存请求
final class HandlerRequestTask implements Runnable {

    final LocationDataSink api;
    final Map params;
    final String method;
    final Handler handler;

    HandlerRequestTask(LocationDataSink httpTools, Map treeMap, String method2, Handler h1) {

        api = httpTools;
        params = treeMap;
        method = method2;
        handler = h1;
    }

    @Override
    public final void run() {
        TreeMap treeMap;
        treeMap = api.withCommonParams(params);// 公共参数

        // The fresh-client path (false) is used, so each call builds its own DefaultHttpClient.
        ApiResponse hu = api.performRequest(method, api.createRequest(method, treeMap),
                false);
        Message msg = new Message();
        msg.obj = hu;
        handler.sendMessage(msg);

    }
}
