/*
 * Installs the APK of a clicked row on the uninstalled page after logging a click event. The row's
 * install SparseArray is read from its install-data tag: key 2 supplies the file path and key 3
 * the install info. The install starts only when the info is non-null and the path is non-empty.
 */
package com.evmeria.android.ihome;

import android.net.Uri;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;

import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.appstore.ManageApkHDActivity;
import com.evmeria.android.ihomehd.core.MyApplication;

import java.io.File;

public final class UninstalledAppClickListener implements AdapterView.OnItemClickListener {
			final ManageApkHDActivity activity;
			public UninstalledAppClickListener(ManageApkHDActivity activity) {
				this.activity = activity;
			}
			@Override
			public final void onItemClick(AdapterView<?> parent, View view,	int position, long id) {
				StatAgent.onEventLabel(MyApplication.getInstance(), "click_install_app", "pager_uninstalled");
				
				SparseArray<Object> items = (SparseArray<Object>) view.getTag(R.id.tag_insatlldata);
				if(items != null){
					AppLauncherInfo installInfo = (AppLauncherInfo)items.get(3);
					String filepath = (String)items.get(2);
					if(installInfo != null && !StringUtils.isEmpty(filepath)){
						AppUtils.installApk(Uri.fromFile(new File(filepath)));
					}
				}
			}
}
