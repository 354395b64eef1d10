/*
 * Reads the "cus" apps stored for the current user and the activity's page, turns each package and
 * class pair into launcher info, and hands the outcome to the activity's handler. NoAppFinisher is
 * posted when nothing is stored, and AppListUpdater otherwise.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.DelAppFromWallActivity;
import com.evmeria.android.ihomehd.core.MyApplication;

import java.util.ArrayList;
import java.util.Iterator;

public final class CusAppLoader implements Runnable {
   final DelAppFromWallActivity activity;

   public CusAppLoader(DelAppFromWallActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      ArrayList<JsonMap> rows = IlauncherDatabase.getInstance().getDeskAppPackages("cus", MyApplication.getInstance().userId, DelAppFromWallActivity.getPageId(this.activity));
      // A null or empty query result means the page has no apps, and the screen is closed.
      if(rows == null || rows.size() == 0) {
         DelAppFromWallActivity.getHandler(this.activity).post(new NoAppFinisher(this));
      } else {
         Iterator<JsonMap> iterator = rows.iterator();

         while(iterator.hasNext()) {
            JsonMap row = iterator.next();
            // Rows for which getComponentInfo returns null are skipped, so the list can be shorter
            // than the rows, and even empty, while AppListUpdater still runs.
            AppLauncherInfo info = AppUtils.getComponentInfo(row.getString("packagename"), row.getString("classname"));
            if(info != null) {
               DelAppFromWallActivity.getAppList(this.activity).add(info);
            }
         }

         // The grid is touched only by the posted task; this loop only fills the list.
         DelAppFromWallActivity.getHandler(this.activity).post(new AppListUpdater(this));
      }
   }
}
