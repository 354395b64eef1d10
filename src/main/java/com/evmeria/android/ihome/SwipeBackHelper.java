/*
 * Per-activity helper around a SwipeBackLayout. initSwipeBack clears the window and decor
 * backgrounds, inflates the layout and registers a TranslucentSwipeListener. attachToActivity then
 * hands the activity to the layout and turns translucency off. attachToActivity requires
 * initSwipeBack first, and before it findViewById returns null.
 */
package com.evmeria.android.ihome;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.evmeria.android.common.swipeback.SwipeBackLayout;

import java.lang.reflect.Method;

public final class SwipeBackHelper {

	Activity activity;

	private SwipeBackLayout swipeLayout;

	public SwipeBackHelper(Activity activity) {
		this.activity = activity;
	}

	public final View findViewById(int layout_swipebackId) {
		return swipeLayout != null ? swipeLayout.findViewById(layout_swipebackId) : null;
	}

	public final void initSwipeBack() {
		// ColorDrawable(0) is fully transparent.
		activity.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		View decorView = activity.getWindow().getDecorView();
		decorView.setBackgroundDrawable(null);
		swipeLayout = (SwipeBackLayout) LayoutInflater.from(activity).inflate(LayoutIds.swipeback_layout, null);
		// The listener keeps this helper so it can reach the activity and call makeNotTranslucent.
		swipeLayout.addSwipeListener(new TranslucentSwipeListener(this));
	}

	public final void attachToActivity() {
		swipeLayout.attachToActivity(activity);
		makeNotTranslucent();
	}

	// Activity#convertFromTranslucent is hidden API, so it is called through reflection
	public final void makeNotTranslucent() {
		try {
			Method convertFromTranslucent = Activity.class.getDeclaredMethod("convertFromTranslucent");
			convertFromTranslucent.setAccessible(true);
			convertFromTranslucent.invoke(activity);
		} catch (Throwable t) {
		}
	}
}
