/*
 * Keeps a HorizontalListView in step with its adapter. On a change it flags the data as changed.
 * On invalidation it resets the list. Both paths then redraw and relayout.
 */
package com.evmeria.android.ihome;

import android.database.DataSetObserver;

import com.evmeria.android.view.HorizontalListView;

public final class ListDataObserver extends DataSetObserver
{

    public ListDataObserver(HorizontalListView horizontallistview)
    {
        listView = horizontallistview;
    }

    public final void onChanged()
    {
        // The flag is set while holding the list's monitor, so it does not interleave with other
        // code synchronized on the same list.
        synchronized(listView)
        {
            HorizontalListView.markDataChanged(listView);
        }
        listView.invalidate();
        listView.requestLayout();
    }

    public final void onInvalidated()
    {
        HorizontalListView.resetList(listView);
        listView.invalidate();
        listView.requestLayout();
    }

    private final HorizontalListView listView;
}
