/*
 * Sets AppConfig.installedCount to the size of DownloadTaskRegistry's task map, or to 0 when the
 * map is null. It dispatches INSTALLCOUNT_REFRESH_MESSAGE only when the new value differs from the
 * old one.
 */
package com.evmeria.android.ihome;

import java.util.Map;

final class InstallCountRefreshTask implements Runnable {

    @Override
    public final void run() {
        Map list = DownloadTaskRegistry.getTaskMap();
        int count = AppConfig.installedCount;
        AppConfig.installedCount = list == null ? 0: list.size();
        if (count != AppConfig.installedCount) {
            EventMessage msg = new EventMessage();
            msg.type = EventType.INSTALLCOUNT_REFRESH_MESSAGE;
            EventBus.getInstance().dispatch(msg);
        }
    }

}
