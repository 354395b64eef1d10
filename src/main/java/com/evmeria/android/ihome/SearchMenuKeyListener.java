/*
 * Dialog key listener that toggles the search activity's menu dialog when the Menu key is
 * released: it dismisses the dialog if it is showing and shows it otherwise. It returns false in
 * every case, so the event is never reported as consumed.
 */
package com.evmeria.android.ihome;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.evmeria.android.ihomehd.appstore.AppStoreSearchActivity;

public final class SearchMenuKeyListener implements DialogInterface.OnKeyListener {
	final AppStoreSearchActivity activity;
	public SearchMenuKeyListener(AppStoreSearchActivity activity) {
		this.activity = activity;
	}
	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode,	KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_UP && AppStoreSearchActivity.getMenuDialog(this.activity) != null){
			if(AppStoreSearchActivity.getMenuDialog(this.activity).isShowing()){
				AppStoreSearchActivity.getMenuDialog(this.activity).dismiss();				
			}else {
				AppStoreSearchActivity.getMenuDialog(this.activity).show();				
			}
		} 
		return false;
	}
}
