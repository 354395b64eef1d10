/*
 * Delivers an API response, posted as msg.obj to this handler's thread, to an ApiCallback. Every
 * message produces onStart, then exactly one of onResponse or onError, then onFinish, so callers
 * can rely on start and finish arriving as a pair.
 */
package com.evmeria.android.ihome;

import android.os.Handler;
import android.os.Message;

/*
 * 普通非缓存回调
 */
final class UncachedCallbackHandler extends Handler {
    final LocationDataSink api;
    final ApiCallback callback;

    UncachedCallbackHandler(LocationDataSink api2, ApiCallback h1) {
        this.api = api2;
        this.callback = h1;
    }

    @Override
    public final void handleMessage(Message msg) {
        this.callback.onStart();
        if (msg.obj == null)
            callback.onError(ApiError.ERROR_UNKNOWN, "error unknown(msg.obj null)");
        else {
            ApiResponse result = (ApiResponse) msg.obj;
            if (result == null) {
                callback.onError(ApiError.ERROR_UNKNOWN, "error unknown(response null)");
            } else {
                // The response is stamped with the local delivery time before any callback sees
                // it.
                result.timestamp = System.currentTimeMillis();
                if (result.isNormal())
                    callback.onResponse(result);
                else {
                    // Abnormal results go through the static token-error handling first, and only
                    // then is the callback told about the error, with the result's status as its
                    // code.
                    LocationDataSink.handleTokenError(result);
                    callback.onError(result.status, "error unknown ");
                }
            }
        }
        callback.onFinish();
    }
}
