package com.evmeria.android.ihome;

/**
 * Callback interface for the online app detail state check.
 */
public interface AppActionListener {
    /**
     * Stores the app id.
     */
    void onNetworkUnavailable();
    void onAppReady(JsonMap appInfo, AppLauncherInfo launcherInfo, int state);
}
