/*
 * Runnable whose only job is to request a layout of the given HorizontalListView, for posting so
 * the request happens later.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.view.HorizontalListView;

public final class ListLayoutRunnable
    implements Runnable
{

    public ListLayoutRunnable(HorizontalListView horizontallistview)
    {
        listView = horizontallistview;
    }

    public final void run()
    {
        listView.requestLayout();
    }

    private final HorizontalListView listView;
}
