/*
 * Crops a bitmap to its centred square and scales that square to HEADER_SIZE on each side, with
 * filtering.
 */
package com.evmeria.android.ihome;

import android.graphics.Bitmap;

/**
 * Turns a cropped avatar into the kid's header bitmap: the centred square of the picture, scaled
 * to the 90x90 size the cropper is asked for.
 */
public final class BitmapUtils {
	public static final int HEADER_SIZE = 90;

	public static Bitmap processBitmap(Bitmap source) {
		int side = Math.min(source.getWidth(), source.getHeight());
		// The offsets split the surplus evenly: a 400x300 source gives side 300 and a crop
		// starting at x 50, y 0.
		Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2,
				side, side);
		return Bitmap.createScaledBitmap(square, HEADER_SIZE, HEADER_SIZE, true);
	}
}
