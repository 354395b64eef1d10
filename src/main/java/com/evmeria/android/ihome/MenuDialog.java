/*
 * Dialog that dims the screen behind it, anchors its content to the top-right corner and closes on
 * back or on a touch outside.
 */
package com.evmeria.android.ihome;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.evmeria.android.ihomehd.R;

public final class MenuDialog extends Dialog{
	private boolean showEnabled = true;
	
	public MenuDialog(Activity context,View view,int width) {
		super(context, R.style.TopMenuDialog);
		showEnabled = true;
		setContentView(view);

		WindowManager.LayoutParams wl = getWindow().getAttributes();
		wl.gravity = Gravity.TOP|Gravity.RIGHT;
		// Plain assignment replaces any flags set before, leaving only the dim flag.
		wl.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		wl.dimAmount = 0.5f;
		wl.type = 1003;
		
		DisplayMetrics dm = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Width is given in dp and converted with the display density, e.g. 200 at density 1.5
		// gives 300 px; zero leaves the width unchanged.
		if(width!=0)
			wl.width  = (int) (width * dm.density);
		
		wl.x      = (int) (4  * dm.density);
		wl.y      = (int) (59 * dm.density);

		setCancelable(true);
		setCanceledOnTouchOutside(true);
	}
	
	@Override
	public void show() {
		if(showEnabled)
			super.show();
	}
}
