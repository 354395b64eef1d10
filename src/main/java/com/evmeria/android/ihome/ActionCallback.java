package com.evmeria.android.ihome;

/*
 * token回调
 */
public interface ActionCallback {

    /*
     * token值
     */
    String getToken();

    /**
     * token失效时调用
     */
    void onTokenInvalid();

}
