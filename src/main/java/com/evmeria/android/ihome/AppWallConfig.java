/*
 * Holds screen metrics and wall drag state as static fields, shared without locking by whichever
 * wall screen is active.
 */
package com.evmeria.android.ihome;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The drag-and-page state shared by the kid's wall and the wall config screens: screen size,
 * paging and the current drag. Every reader and writer uses these fields.
 */
public final class AppWallConfig {
	/** Number of wall pages. */
	public static int pageCount = 4;
	/** Columns of each page's grid. */
	public static int columnCount = 5;
	/**
	 * 1.0 until init runs; sizes read before then are 0.
	 */
	public static float density = 1.0f;
	public static int screenWidth;
	public static int screenHeight;
	/** The page the DragScrollLayout shows. */
	public static int currentPage;
	public static int previousPage;
	/** Position of the item dropped on the remove area. */
	public static int droppedPosition;
	/** True while an icon is being dragged. */
	public static boolean dragging;
	/** True while the dragged icon is over the top remove area. */
	public static boolean overTopArea;
	/** True from a page turn during a drag until it is cleared 500 ms later. */
	public static boolean pageSwitching;

	/**
	 * Must run before any code that reads density or screen size; it overwrites all three from the
	 * current display, so calling it again after rotation swaps width and height.
	 */
	public static void init(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		density = metrics.density;
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
	}
}
