/*
 * Shows a view built by the caller as a full-width dialog at the bottom of the screen, styled by
 * MenuDialog. Through disableShow, the owner can make every later show call a no-op.
 */
package com.evmeria.android.ihome;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.evmeria.android.ihomehd.R;

/**
 * Dialog anchored to the bottom and as wide as the display. A back press or an outside touch
 * closes it.
 */
public final class BottomMenuDialog extends Dialog{
	private boolean showEnabled = true;

	public BottomMenuDialog(Activity context,View view) {
		super(context, R.style.MenuDialog);
		showEnabled = true;
		setContentView(view);

		WindowManager.LayoutParams wl = getWindow().getAttributes();
		wl.gravity = Gravity.BOTTOM;
		// The width comes from the default display of the activity passed in, so that activity
		// decides how wide the menu is.
		wl.width  = context.getWindowManager().getDefaultDisplay().getWidth();

		setCancelable(true);
		setCanceledOnTouchOutside(true);
	}
	
	/**
	 * Once called, every later show() does nothing; no shown method turns showing back on.
	 */
	public final void disableShow(){
		showEnabled = false;
	}
	
	
	@Override
	public void show() {
		if(showEnabled)
			super.show();
	}
}
