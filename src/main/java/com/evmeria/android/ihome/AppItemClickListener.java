/*
 * Moves a tapped app out of the activity's app list and into its selected set: the item is read
 * from the adapter at the tapped position, added to the selection, removed from the list, and the
 * grid is redrawn.
 */
package com.evmeria.android.ihome;

import android.view.View;
import android.widget.AdapterView;

import com.evmeria.android.ihomehd.DelAppFromWallActivity;

public final class AppItemClickListener implements AdapterView.OnItemClickListener {
   final DelAppFromWallActivity activity;

   public AppItemClickListener(DelAppFromWallActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      AppLauncherInfo info = (AppLauncherInfo)parent.getItemAtPosition(position);
      if(info != null) {
         DelAppFromWallActivity.getSelectedApps(this.activity).add(info);
         // Removing by position assumes the adapter shows the activity's app list in the same
         // order, so the grid index matches the list index.
         DelAppFromWallActivity.getAppList(this.activity).remove(position);
         DelAppFromWallActivity.getAdapter(this.activity).notifyDataSetChanged();
      }
   }
}
