/*
 * Shows short toasts through a single Toast object that is reused. A new message replaces the text
 * of the one showing instead of queueing after it.
 */
package com.evmeria.android.ihome;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

public final class ToastUtils {

	public static boolean centered = false;
	private static Toast toast = null;

	public static void showToast(Context context, CharSequence text) {
		if (context == null || TextUtils.isEmpty(text)) {
			return;
		}

		// The toast is made from the first context that reaches this point and keeps that context
		// for all later calls.
		if (toast == null) {
			toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		} else {
			toast.setText(text);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		// centered is read on every call. When it is false, the toast sits at the bottom centre,
		// raised by the toast_margin_buttom dimension.
		if(centered)
			toast.setGravity(Gravity.CENTER, 0, 0);
		else
		toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
				context.getResources().getDimensionPixelOffset(Dimens.toast_margin_buttom));
		toast.show();
	}
}
