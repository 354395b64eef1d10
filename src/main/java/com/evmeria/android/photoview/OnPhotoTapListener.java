package com.evmeria.android.photoview;

/**
 * Set on a PhotoView for taps on its photo.
 */
public interface OnPhotoTapListener {
}
