package com.evmeria.android.ihome;

import java.util.Iterator;

final class AddAppStatTask extends Thread
{
    final RecommendLoader loader;
    
    AddAppStatTask(final RecommendLoader loader) {
        super();
        this.loader = loader;
    }
    
    @Override
    public final void run() {
        final Iterator<AppLauncherInfo> iterator = this.loader.launcherApps.iterator();
        while (iterator.hasNext()) {
            final AppLauncherInfo appLauncherInfo = iterator.next();
            EventLogger.logEvent("-1", "ihome_addapp", appLauncherInfo.packageName, "");
        }
        IlauncherDatabase.getInstance().insertDeskAppsBatch(this.loader.launcherApps, "cus", this.loader.userId, "0");
        this.loader.notifyLauncherAppsSaved();
    }
}
