/*
 * Begins an in-grid drag on a long press. It checks the item's type, vibrates, sets the shared
 * AppWallConfig.dragging flag and stores the press point and the origin, hover and drag positions
 * in the InScrollDragGridView through its static accessors. It then copies the pressed item's
 * image into a bitmap and asks the grid to show it at the stored point. The grid's adapter must
 * return SparseArray items that hold an Integer under key 4.
 */
package com.evmeria.android.ihome;

import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.evmeria.android.ihomehd.R;
import com.evmeria.android.view.InScrollDragGridView;

 /**
  * Starts a drag from a long press unless the item's SparseArray value under key 4 is 11 or 12.
  * The touch coordinates come from the event passed to the constructor, not from this long click.
  */
 public final class InScrollDragLongClickListener implements AdapterView.OnItemLongClickListener {
     final MotionEvent event;
     final InScrollDragGridView gridView;
 
     public InScrollDragLongClickListener(InScrollDragGridView gridView2, MotionEvent motionEvent) {
         this.gridView = gridView2;
         this.event = motionEvent;
     }
 
     public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long j) {
        SparseArray sparseArray = (SparseArray) this.gridView.getAdapter().getItem(i);
         // get(4) is unboxed, so an item with nothing under key 4 throws a NullPointerException,
         // and one holding a non-Integer throws a ClassCastException.
         if (!(((Integer) sparseArray.get(4)).intValue() == 11 || ((Integer) sparseArray.get(4)).intValue() == 12)) {
                 InScrollDragGridView.getVibrator(gridView).vibrate(50L);
                 AppWallConfig.dragging = true;
                 // The press's raw screen x and y, not view-relative values, are stored through
                 // setPageIndex and setPageCount and read back for showDragImage below.
                 InScrollDragGridView.setPageIndex(gridView, (int) this.event.getRawX());
                 InScrollDragGridView.setPageCount(gridView, (int) this.event.getRawY());
                 // The value each setter returns becomes the argument of the next one.
                 InScrollDragGridView.setDragPosition(gridView,InScrollDragGridView.setHoverPosition(gridView,InScrollDragGridView.setOriginPosition(gridView, i)));
                 // A drag position of -1 skips the capture, so no drag image is shown, although
                 // the vibration and the dragging flag have already happened.
                 if (InScrollDragGridView.getDragPosition(gridView) != -1) {
                    // getChildAt counts only visible children, so the first visible position is
                    // subtracted from the drag position.
                    InScrollDragGridView.setDragView(gridView, this.gridView.getChildAt(InScrollDragGridView.getDragPosition(gridView) -this.gridView.getFirstVisiblePosition()));
                    // Turning on the image view's drawing cache lets getDrawingCache return its
                    // current rendering for the copy.
                    InScrollDragGridView.getDragView(gridView).findViewById(R.id.appwall_item_img).setDrawingCacheEnabled(true);
                    // The bitmap is taken while the drawing cache is still on, before
                    // destroyDrawingCache on the next line.
                    InScrollDragGridView.setDragBitmap(gridView, Bitmap.createBitmap(InScrollDragGridView.getDragView(gridView).findViewById(R.id.appwall_item_img).getDrawingCache()));
                    InScrollDragGridView.getDragView(gridView).findViewById(R.id.appwall_item_img).destroyDrawingCache();
                    InScrollDragGridView.showDragImage(gridView, InScrollDragGridView.getDragBitmap(gridView), InScrollDragGridView.getPageIndex(gridView), InScrollDragGridView.getPageCount(gridView));
                 }
         }
         // Returns false in every case, so the long click is reported as not consumed.
         return false;
     }
 }
