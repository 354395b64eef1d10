/*
 * A callback with no arguments that PhotoView fires on a confirmed single tap.
 */
package com.evmeria.android.photoview;

/**
 * Told when a PhotoView is tapped once.
 */
public interface OnViewTapListener {

	void onViewTap();
}
