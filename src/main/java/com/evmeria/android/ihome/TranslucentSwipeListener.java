/*
 * Makes the owner's activity translucent when a swipe starts, and opaque again once dragging stops
 * at zero percent. Both changes go through hidden Activity methods reached by reflection, and any
 * failure is swallowed.
 */
package com.evmeria.android.ihome;

import android.app.Activity;

import java.lang.reflect.Method;

final class TranslucentSwipeListener implements SwipeListener {

	final SwipeBackHelper owner;

	TranslucentSwipeListener(SwipeBackHelper swipeBackHelper) {
		owner = swipeBackHelper;
	}

	@Override
	public final void onSwipeStarted() {

		SwipeBackHelper helper = owner;

			try {
				// convertToTranslucent takes a hidden listener type, looked up among Activity's nested classes
				Class<?>[] classes = Activity.class.getDeclaredClasses();
				Class<?> translucentConversionListenerClazz = null;
				// The last nested class whose name matches is kept. If none matches, the parameter
				// type is null, the method lookup fails and the catch absorbs it.
				for (Class<?> clazz : classes)
					if (clazz.getSimpleName().contains("TranslucentConversionListener"))
						translucentConversionListenerClazz = clazz;
				Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent",
						translucentConversionListenerClazz);
				convertToTranslucent.setAccessible(true);
				// The array holds one null argument for the listener parameter; passing plain null
				// would mean no arguments.
				convertToTranslucent.invoke(helper.activity, new Object[] { null });
			} catch (Throwable t) {

		}
	}

	@Override
	public final void onSwipeStateChanged(int state, float scrollPercent) {
		// Only a settled state 0 with the content fully back at 0 percent restores opacity.
		if (state == 0)
			if (scrollPercent == 0.0f)
				owner.makeNotTranslucent();
	}
}
