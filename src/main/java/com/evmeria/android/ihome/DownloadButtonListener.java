/*
 * Handles taps on a row's download button, whose tag holds the row's SparseArray. The app's
 * KEY_DOWNLOADSTATE chooses the action: 1 logs a statistic and adds a download task, 3 installs
 * the downloaded APK, and 4 launches the installed app. Any other state does nothing. These are
 * the states AppListParser and AppItemHolder set.
 */
package com.evmeria.android.ihome;

import android.net.Uri;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;

import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.core.MyApplication;

import java.io.File;

public final class DownloadButtonListener implements View.OnClickListener {

	public DownloadButtonListener(OnlineAppAdapter onlineAppAdapter) {
		super();
		adapter = onlineAppAdapter;
	}

	@Override
	public final void onClick(View view) {
	   Button btn = (Button)view;
	   SparseArray<Object> data = (SparseArray<Object>) view.getTag();
	   if (data != null) {
         AppLauncherInfo installedApp = OnlineAppAdapter.getInstallInfo(data);
	     JsonMap marketAppInfo = OnlineAppAdapter.getAppInfo(data);
         if (marketAppInfo != null) {
        	 int downloadState = marketAppInfo.getInt("KEY_DOWNLOADSTATE");
             switch (downloadState) {
             case 1:
            	 // The label is the adapter's category turned into text by string concatenation.
            	 StatAgent.onEventLabel(adapter.activity, "click_download", adapter.category + "");
                 String downloadUrl = marketAppInfo.getString("app_download_url");
                 // Only a task the download manager accepts moves the state to 2 and greys the
                 // button; a refused URL leaves the row at 1, so it can be tapped again.
                 boolean addTask = DownloadManager.getInstance().addUrlTask(downloadUrl);
                 if(addTask){
                     marketAppInfo.put("KEY_DOWNLOADSTATE", Integer.valueOf(2));
                     btn.setText(R.string.common_downloading);
                     btn.setTextColor(adapter.activity.getResources().getColor(R.color.text_disabled));
                     btn.setBackgroundResource(R.drawable.item_btn_disable);
                     // An accepted download is also passed to HomeUtils.addAppToWall with the
                     // current user id, app id and package name.
                     HomeUtils.addAppToWall(adapter.activity, MyApplication.getInstance().userId, marketAppInfo.getString("app_id"), marketAppInfo.getString("app_package_name"), "0");
                 }
                 break;
             case 3:
                 String downloadUrl1 = marketAppInfo.getString("app_download_url");
                 File apkFile = DownloadInfo.findApkFile(downloadUrl1);
            	 // If no APK file is found for the URL, nothing happens.
            	 if (apkFile != null) {
            	     AppUtils.installApk(Uri.fromFile(apkFile));
            	 }
            	 break;
             case 4:
            	 if (installedApp != null) {
                     // Launch failures, such as an activity that cannot be found, are caught and
                     // printed.
                     try {
                	     MyApplication.getInstance().startActivity(installedApp.launchIntent);
                     } catch (Exception e){
                    	 e.printStackTrace();
                     }
            	 }
            	 break;
             }
         }
       }
	}

	final OnlineAppAdapter adapter;
}
