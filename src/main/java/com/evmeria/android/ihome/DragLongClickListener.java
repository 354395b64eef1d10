/*
 * Starts a drag of a grid item on long press. Items whose SparseArray holds 11 or 12 at key 4 are
 * skipped. Otherwise it vibrates, sets the global dragging flag, and records the touch point from
 * the MotionEvent given at construction. It then sets the grid's start, drop and drag positions
 * and hands a copied bitmap of the item's image to DragGridView.startDrag.
 */
package com.evmeria.android.ihome;

import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.evmeria.android.ihomehd.R;
import com.evmeria.android.view.DragGridView;

public final class DragLongClickListener
    implements android.widget.AdapterView.OnItemLongClickListener
{

    public DragLongClickListener(DragGridView draggridview, MotionEvent motionevent)
    {
        gridView = draggridview;
        event = motionevent;
    }

    public final boolean onItemLongClick(AdapterView adapterview, View view, int i, long l)
    {
        SparseArray sparsearray = (SparseArray)gridView.getAdapter().getItem(i);
        boolean flag = false;
        // Key 4 of the item must hold an Integer. If it is absent, unboxing throws.
        if(((Integer)sparsearray.get(4)).intValue() != 11)
        {
            flag = false;
            if(((Integer)sparsearray.get(4)).intValue() != 12)
            {
                DragGridView.getVibrator(gridView).vibrate(50L);
                AppWallConfig.dragging = true;
                DragGridView.setDownX(gridView, (int)event.getRawX());
                DragGridView.setDownY(gridView, (int)event.getRawY());
                // Each setter's return value feeds the next, starting from position i.
                DragGridView.setDragPosition(gridView, DragGridView.setDropPosition(gridView, DragGridView.setStartPosition(gridView, i)));
                if(DragGridView.getDragPosition(gridView) != -1)
                {
                    // Children are indexed from the first visible row. For example, position 14
                    // with first visible 10 gives child 4.
                    DragGridView.setDragItemView(gridView, gridView.getChildAt(DragGridView.getDragPosition(gridView) - gridView.getFirstVisiblePosition()));
                    DragGridView.getDragItemView(gridView).findViewById(R.id.appwall_item_img).setDrawingCacheEnabled(true);
                    // createBitmap copies the cache, so the bitmap survives destroyDrawingCache on
                    // the next line.
                    DragGridView.setDragBitmap(gridView, Bitmap.createBitmap(DragGridView.getDragItemView(gridView).findViewById(R.id.appwall_item_img).getDrawingCache()));
                    DragGridView.getDragItemView(gridView).findViewById(R.id.appwall_item_img).destroyDrawingCache();
                    DragGridView.startDrag(gridView, DragGridView.getDragBitmap(gridView), DragGridView.getDownX(gridView), DragGridView.getDownY(gridView));
                    flag = false;
                }
            }
        }
        // Returns false on every path, so the long click is never reported as consumed.
        return flag;
    }

    private final DragGridView gridView;
    private final MotionEvent event;
}
