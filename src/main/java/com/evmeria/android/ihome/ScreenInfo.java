/*
 * Plain holder with public mutable fields. Nothing here fills or checks them.
 */
package com.evmeria.android.ihome;

/**
 * The screen size in pixels and its density.
 */
public final class ScreenInfo {

	public int width;

	public int height;

	public float density;
}
