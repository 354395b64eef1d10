/*
 * Stores an integer state in the "service_state" preferences under the full class name of the
 * given context, and writes it synchronously with commit.
 */
package com.evmeria.android.ihome;

import android.content.Context;

/**
 * 后台服务的状态，按服务类名保存在"service_state"中
 */
public final class ServiceState {

    public static void set(Context context, int state) {
        context.getSharedPreferences("service_state", 0).edit().putInt(context.getClass().getName(), state).commit();
    }
}
