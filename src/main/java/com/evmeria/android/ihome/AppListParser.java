/*
 * Runs on its own thread to turn one page of app list JSON into row data for the adapter. Each app
 * becomes a SparseArray holding the app info under key 1 and launcher info or null under key 2.
 * Each app also gets a "KEY_DOWNLOADSTATE" from installation and download records. The apps are
 * written to the database, and the rows are posted to the adapter's dataLoader with a more-pages
 * flag. A non-"0" retcode or an empty list posts an error for the page instead.
 */
package com.evmeria.android.ihome;

import android.util.Log;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Map;

final class AppListParser extends Thread {

    AppListParser(AppListLoadCallback callback, JsonMap data) {
        super();
        parent = callback;
        response = data;
    }

    @Override
    public final void run() {
        if (response != null && "0".equals(response.getString("retcode"))) {
            ArrayList<JsonMap> apps = (ArrayList<JsonMap>) response.get("apps");
            if (apps == null || apps.size() == 0) {
                parent.adapter.dataLoader.postError(parent.pageIndex);
                return;
            }

            Map<?, ?> downloadMap = DownloadTaskRegistry.getTaskMap();
            // At least 20 apps sets the more-pages flag: 20 gives true, 19 gives false.
            boolean hasMore = apps.size() >= 20;
            ArrayList<SparseArray<Object>> list = new ArrayList<SparseArray<Object>>();
            for (JsonMap marketAppInfo : apps) {
                // Null entries are skipped, so the row list can be shorter than apps, while the
                // database call below still gets the full list.
                if (marketAppInfo == null)
                    continue;

                String downloadUrl = marketAppInfo.getString("app_download_url");
                String packageName = marketAppInfo.getString("app_package_name");
                Log.e("marketAppInfo", packageName + ".." + downloadUrl);

                SparseArray<Object> dataMap = new SparseArray<Object>();
                AppLauncherInfo installedApp = AppUtils.getLauncherInfo(packageName);
                // The checks run in order and the first match wins: launcher info found gives 4,
                // the package in the task map gives 3, a partial download for the URL gives 2, and
                // otherwise the state is 1.
                if (installedApp != null) {
                	dataMap.put(2, installedApp);
                	marketAppInfo.put("KEY_DOWNLOADSTATE", Integer.valueOf(4));
                } else if (downloadMap != null && downloadMap.containsKey(packageName)) {
                	dataMap.put(2, null);
                	marketAppInfo.put("KEY_DOWNLOADSTATE", Integer.valueOf(3));
                } else if (DownloadTaskRegistry.hasPartialDownload(downloadUrl)) {
                	dataMap.put(2, null);
                	marketAppInfo.put("KEY_DOWNLOADSTATE", Integer.valueOf(2));
                } else {
                	dataMap.put(2, null);
                	marketAppInfo.put("KEY_DOWNLOADSTATE", Integer.valueOf(1));
                }
                dataMap.put(1, marketAppInfo);
                list.add(dataMap);
            }
            // Runs before posting, on the same maps that now carry KEY_DOWNLOADSTATE.
            IlauncherDatabase.getInstance().upsertMarketApps(apps);
            parent.adapter.dataLoader.postResult(parent.pageIndex, list, hasMore);
        } else {
        	parent.adapter.dataLoader.postError(parent.pageIndex);
        }
    }

    final JsonMap response;
    final AppListLoadCallback parent;
}
