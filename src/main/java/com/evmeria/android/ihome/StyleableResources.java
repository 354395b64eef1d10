/*
 * Re-exposes the generated R.styleable arrays from this package, so views can read their
 * attributes through one holder; each field refers to the same array object as its R field.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.R;

/**
 * The styleable attribute arrays the reusable views read (res/values/attrs_views.xml). Index order
 * in each array is the order the views read them.
 */
public final class StyleableResources {

	public static final int[] loadmore_listview = R.styleable.loadmore_listview;

	public static final int[] SquareView = R.styleable.SquareView;

	public static final int[] TitleBar = R.styleable.TitleBar;

	public static final int[] RoundProgressBar = R.styleable.RoundProgressBar;

	public static final int[] RoundAngleImageView = R.styleable.RoundAngleImageView;

	public static final int[] SwipeBackLayout = R.styleable.SwipeBackLayout;
}
