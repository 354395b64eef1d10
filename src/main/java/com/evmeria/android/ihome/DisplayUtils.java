/*
 * Copies the current display metrics into a ScreenInfo: width and height in pixels and the density
 * scale factor.
 */
package com.evmeria.android.ihome;

import android.content.Context;
import android.util.DisplayMetrics;

public final class DisplayUtils {

	public static ScreenInfo getScreenInfo(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		ScreenInfo info = new ScreenInfo();
		info.width = dm.widthPixels;
		info.height = dm.heightPixels;
		info.density = dm.density;
		return info;
	}
}
