package com.evmeria.android.ihome;

import java.util.LinkedList;

final class LocalAppListLoader extends Thread
{
    final RecommendLoader loader;
    
    LocalAppListLoader(final RecommendLoader loader) {
        super();
        this.loader = loader;
    }
    
    @Override
    public final void run() {
        final LinkedList<AppLauncherInfo> launcherApps = AppUtils.getLauncherApps();
        if (launcherApps != null && launcherApps.size() != 0) {
            this.loader.sendLauncherApps(launcherApps);
            return;
        }
        this.loader.sendLauncherApps(null);
    }
}
