/*
 * Adds nothing to the support library's OnPageChangeListener, which is not
 * com.evmeria.android.view.ViewPager.
 */
package com.evmeria.android.ihome;

import android.support.v4.view.ViewPager;

public interface ViewPagerPageListener extends ViewPager.OnPageChangeListener{
 
}
