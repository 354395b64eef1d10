/*
 * Callbacks SwipeBackDragHelper sends on edge touch and on each drag-state change.
 */
package com.evmeria.android.ihome;

public interface SwipeListener {
	void onSwipeStarted();

	void onSwipeStateChanged(int state, float scrollPercent);
}
