/*
 * Runnable that ends the given pager's scroll and then calls populate.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.view.ViewPager;

public final class ViewPagerUpdateTask implements Runnable {

    final ViewPager pager;

    public ViewPagerUpdateTask(ViewPager layout) {
        this.pager = layout;
    }

    @Override
    public void run() {
        ViewPager.endScroll(pager);
        pager.populate();
    }
}
