/*
 * An Application base that logs its create, configuration-change and low-memory callbacks under a
 * tag taken from its runtime class.
 */
package com.evmeria.android.common;

import android.app.Application;
import android.content.res.Configuration;

import com.evmeria.android.ihome.Logger;

/**
 * Application基类
 */
public class EasyApplicaition extends Application {
    /**
     * The field is static and is replaced in onCreate with the runtime class name. Any log made
     * before onCreate uses this default.
     */
    public static String logTag = "EasyApplicaition";

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        Logger.log(logTag, "onConfigurationChanged");
        super.onConfigurationChanged(configuration);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        logTag = this.getClass().getName();
        Logger.log(logTag, "onCreate");
    }

    @Override
    public void onLowMemory() {
        // System.gc() only asks the runtime to collect and may do nothing. It runs before the
        // superclass callback.
        Logger.log(logTag, "onLowMemory");
        // 强制回收
        System.gc();
        super.onLowMemory();
    }

}
