/*
 * Runs on the activity's handler after CusAppLoader has filled the app list. It builds a
 * ConfigAppWallAdapter over the loaded apps and selected ids, stores it on the activity, attaches
 * it to the grid and hides the loading indicator.
 */
package com.evmeria.android.ihome;

import android.widget.GridView;

import com.evmeria.android.ihomehd.DelAppFromWallActivity;

import java.util.ArrayList;

final class AppListUpdater implements Runnable {
   final CusAppLoader loader;

   AppListUpdater(CusAppLoader loader) {
      this.loader = loader;
   }

   @Override
   public final void run() {
      DelAppFromWallActivity owner = this.loader.activity;
      ArrayList apps = DelAppFromWallActivity.getAppList(this.loader.activity);
      DelAppFromWallActivity context = this.loader.activity;
      ArrayList selectedIds = DelAppFromWallActivity.getSelectedIds(this.loader.activity);
      GridView gridView = DelAppFromWallActivity.getGridView(this.loader.activity);
      context = this.loader.activity;
      // The adapter is stored on the activity before the grid uses it, because
      // AppItemClickListener later reads the same adapter through getAdapter to refresh the grid.
      DelAppFromWallActivity.setAdapter(owner, new ConfigAppWallAdapter(apps, selectedIds, context, true));
      gridView.setAdapter(DelAppFromWallActivity.getAdapter(this.loader.activity));
      DelAppFromWallActivity.dismissLoadingQuietly();
   }
}
