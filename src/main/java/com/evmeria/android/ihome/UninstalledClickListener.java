/*
 * Click handler shared by the install and remove buttons of uninstalled-APK rows, told apart by
 * view id. Install hands the APK file URI to AppUtils.installApk; remove shows a confirmation
 * naming the app and passes the row data and path to RemoveConfirmListener. Both read the
 * AppLauncherInfo from slot 3 and the path from slot 2 of the button's tag_insatlldata tag, and
 * act only when both are present.
 */
package com.evmeria.android.ihome;

import android.app.AlertDialog;
import android.net.Uri;
import android.util.SparseArray;
import android.view.View;

import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.core.MyApplication;

import java.io.File;

final class UninstalledClickListener implements View.OnClickListener {
	final UninstalledAdapter adapter;

	UninstalledClickListener(UninstalledAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View button) {
		UninstalledAdapter uninstalledAdapter = adapter;
		int buttonId = button.getId();
		// 安装
		if (buttonId == R.id.uninstalled_item_install_btn) {
			// The install click is logged before the row data is checked, so it is logged even
			// when nothing gets installed.
			StatAgent.onEventLabel(MyApplication.getInstance(), "click_install_app", "pager_uninstalled");
			SparseArray itemData = (SparseArray) button.getTag(R.id.tag_insatlldata);
			if (itemData != null) {
				AppLauncherInfo appData = (AppLauncherInfo) itemData.get(3);
				String filePath = (String) itemData.get(2);
				if ((appData != null) && (!StringUtils.isEmpty(filePath))) 
					AppUtils.installApk(Uri.fromFile(new File(filePath)));
			}
		} else if (buttonId == R.id.uninstalled_item_remove_btn) {// 删除已下载未安装的应用
			final SparseArray        itemData = (SparseArray) button.getTag(R.id.tag_insatlldata);
			if (itemData != null) {
				AppLauncherInfo appData    = (AppLauncherInfo) itemData.get(3);
				final String    filePath   = (String) itemData.get(2);
				if ((appData != null) && (!StringUtils.isEmpty(filePath))) {					
					String msg = MyApplication.getResString(R.string.common_confirm_delapk_pre)+appData.label
					+MyApplication.getResString(R.string.common_confirm_delapk_end);					
					AlertDialog dialog = new AlertDialog.Builder(uninstalledAdapter.activity)
							.setMessage(msg)
							.setNegativeButton(MyApplication.getResString(R.string.common_cancel), new RemoveCancelListener(this))
							.setPositiveButton(MyApplication.getResString(R.string.common_confirm), new RemoveConfirmListener(this,itemData,filePath)).show();
				}
			}
		}
	}

}
