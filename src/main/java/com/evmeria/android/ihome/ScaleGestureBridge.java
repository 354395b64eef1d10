/*
 * Relays pinch gestures from Android's ScaleGestureDetector to the listener held by the owning
 * ScaleTouchHandler.
 */
package com.evmeria.android.ihome;

import android.view.ScaleGestureDetector;

final class ScaleGestureBridge implements ScaleGestureDetector.OnScaleGestureListener {
	final ScaleTouchHandler owner;
	
	ScaleGestureBridge(ScaleTouchHandler owner){
		this.owner = owner;
	}
	
	@Override
	public final boolean onScale(ScaleGestureDetector detector) {
		owner.listener.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
		// Returning true marks the step as handled, so each factor is relative to the previous
		// callback: 1.1 then 1.05 give about 1.155 overall.
		return true;
	}

	@Override
	public final boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public final void onScaleEnd(ScaleGestureDetector detector) {
		
	}
}
