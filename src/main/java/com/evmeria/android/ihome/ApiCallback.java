/*
 * Base callback whose hooks do nothing; SafeCallbackHandler calls onStart, then onResponse or
 * onError, then onFinish.
 */
package com.evmeria.android.ihome;

public class ApiCallback {

    /**
     * 回调开始时调用
     */
    public void onStart() {
    }

    public void onResponse(ApiResponse response) {
    }

    public void onError(ApiError status, String err) {
    }

    public void onFinish() {
    }

}
