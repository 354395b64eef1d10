/*
 * Sends adapter changes and invalidations alike to the pager's dataSetChanged, so both cases
 * refresh the pager the same way.
 */
package com.evmeria.android.ihome;

import android.database.DataSetObserver;

import com.evmeria.android.view.ViewPager;

/**
 * 监听数据的变化，在变化时刷新View
 */
public final class ViewPagerDataObserver extends DataSetObserver {
     final ViewPager pager;
 
     private ViewPagerDataObserver(ViewPager viewPager) {
         this.pager = viewPager;
     }
 
     /**
      * The byte argument is unused; this constructor only calls the private one.
      */
     public ViewPagerDataObserver(ViewPager viewPager, byte b) {
         this(viewPager);
     }
 
     public void onChanged() {
         pager.dataSetChanged();
     }
 
     public void onInvalidated() {
         pager.dataSetChanged();
     }
 }
