package com.evmeria.android.ihome;

import java.util.ArrayList;
import java.util.Map;

final class RecommendFilterTask extends Thread
{
    final RecommendLoader loader;
    final ArrayList recommendApps;
    
    RecommendFilterTask(final RecommendLoader loader, final ArrayList list) {
        super();
        this.loader = loader;
        this.recommendApps = list;
    }
    
    @Override
    public final void run() {
        final ArrayList<JsonMap> list = new ArrayList<JsonMap>();
        int count = 0;
        for (JsonMap app : (ArrayList<JsonMap>) this.recommendApps) {
            final String packageName = app.getString("app_package_name");
            final String appId = app.getString("app_id");
            if (!StringUtils.isEmpty(packageName)) {
                final JsonMap marketApp = IlauncherDatabase.getInstance().getMarketAppByPackage(packageName);
                // the group value grows by one every 12 added apps, capped at 3
                if (marketApp != null && IlauncherDatabase.getInstance().insertDeskApp(appId, packageName, "", "cus",
                        this.loader.userId, String.valueOf(count / 12 > 3 ? 3 : count / 12), 1)) {
                    count++;
                    list.add(marketApp);
                    EventLogger.logEvent("-1", "ihome_addapp_recommend", packageName, appId);
                }
            }
        }
        if (list.size() == 0) {
            this.loader.sendFilterResult(null, null);
        } else {
            // apps neither installed nor already known to the download registry get their url collected
            final Map downloadInfos = DownloadTaskRegistry.getTaskMap();
            final ArrayList<String> urls = new ArrayList<String>();
            for (JsonMap app : list) {
                final String packageName = app.getString("app_package_name");
                if (!AppUtils.hasLauncher(packageName) && (downloadInfos == null || !downloadInfos.containsKey(packageName))) {
                    final String url = app.getString("app_download_url");
                    if (!StringUtils.isEmpty(url)) {
                        urls.add(url);
                    }
                }
            }
            if (urls.size() == 0) {
                this.loader.sendFilterResult(list, null);
            } else {
                this.loader.sendFilterResult(list, urls);
            }
        }
    }
}
