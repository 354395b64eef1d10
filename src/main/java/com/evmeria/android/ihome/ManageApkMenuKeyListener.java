/*
 * Dialog key listener that toggles the manage activity's menu popup when the Menu key is released:
 * it dismisses the popup if it is showing and shows it otherwise. It returns false in every case,
 * so the key event is never reported as consumed.
 */
package com.evmeria.android.ihome;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.evmeria.android.ihomehd.appstore.ManageApkHDActivity;

public final class ManageApkMenuKeyListener implements DialogInterface.OnKeyListener {
	final ManageApkHDActivity activity;
	public ManageApkMenuKeyListener(ManageApkHDActivity activity) {
		this.activity = activity;
	}
	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode,	KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_UP && ManageApkHDActivity.getMenuPopup(activity) != null){
			if(ManageApkHDActivity.getMenuPopup(activity).isShowing()){
				ManageApkHDActivity.getMenuPopup(activity).dismiss();				
			}else {
				ManageApkHDActivity.getMenuPopup(activity).show();				
			}
		} 
		return false;
	}
}
