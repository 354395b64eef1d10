/*
 * Delivers posted results on the handler's Looper thread: onStart first, then onResponse for a
 * normal result, or handleTokenError followed by onError with the status, then onFinish. A null
 * callback makes every message a no-op.
 */
package com.evmeria.android.ihome;

import android.os.Handler;
import android.os.Message;

/*
* 缓存请求回调，callback可为空
*/
final class SafeCallbackHandler extends Handler {
   final LocationDataSink api;
   final ApiCallback callback;

   SafeCallbackHandler(LocationDataSink httpTools, ApiCallback apiCallback) {
       this.api = httpTools;
       this.callback = apiCallback;
   }

   public final void handleMessage(Message msg) {
       // Whether the request worked or failed, a non-null callback always gets onStart and
       // onFinish around the result.
       if (callback != null) {
           callback.onStart();
           if (msg.obj == null)
               callback.onError(ApiError.ERROR_UNKNOWN, "error unknown(msg.obj null)");
           else {
               ApiResponse response = (ApiResponse) msg.obj;
               if (response == null)
                   callback.onError(ApiError.ERROR_UNKNOWN, "error unknown(response null)");
               else {
                   if (response.isNormal())
                       callback.onResponse(response);
                   else {
                       LocationDataSink.handleTokenError(response);
                       // The status tells callers what failed; the text is the same for every
                       // status.
                       callback.onError(response.status, "error unknown ");
                   }
               }
           }
           callback.onFinish();
       }
   }
}
