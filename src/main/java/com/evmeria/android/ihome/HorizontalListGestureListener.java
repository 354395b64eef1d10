/*
 * Turns gestures on a HorizontalListView into list actions. Down and fling are handed to the list,
 * scrolls add to its next x offset and request a layout, and taps and long presses are hit-tested
 * against the visible children. A hit is reported to the list's listeners with its adapter
 * position and item id.
 */
package com.evmeria.android.ihome;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.evmeria.android.view.HorizontalListView;

public final class HorizontalListGestureListener extends GestureDetector.SimpleOnGestureListener {
    final HorizontalListView listView;

    public HorizontalListGestureListener(HorizontalListView horizontalListview) {
        this.listView = horizontalListview;
    }

    /**
     * Compares the event's raw screen coordinates with the child's on-screen bounds, so both sides
     * use the same screen coordinates.
     */
    private static boolean isViewAtPoint(MotionEvent motionEvent, View view) {
        Rect rect = new Rect();
        int[] iArr = new int[2];
        view.getLocationOnScreen(iArr);
        rect.set(iArr[0], iArr[1], iArr[0] + view.getWidth(), iArr[1] + view.getHeight());
        return rect.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY());
    }

    public final boolean onDown(MotionEvent e) {
        return this.listView.handleDown();
    }

    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return this.listView.handleFling(velocityX);
    }

    public final void onLongPress(MotionEvent e) {
        int childCount = this.listView.getChildCount();
        int i = 0;
        while (i < childCount) {
            View child = this.listView.getChildAt(i);
            if (!isViewAtPoint(e, child)) {
                i++;
                continue;
            }
            if (listView.mOnItemLongClicked != null) {
                // Child i maps to adapter position mLeftViewIndex + 1 + i; with mLeftViewIndex at
                // 4, the child at i = 2 is position 7. Only the first hit child is reported.
                this.listView.mOnItemLongClicked.onItemLongClick(this.listView, child, listView.mLeftViewIndex + 1 + i, this.listView.mAdapter.getItemId(listView.mLeftViewIndex + 1 + i));
            }
            break;
        }
    }

    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // The offset is updated under the list's lock; the cast drops the fraction, so a distance
        // of 3.8 px adds 3.
        synchronized (this.listView) {
            this.listView.mNextX = ((int) distanceX) + listView.mNextX;
        }
        this.listView.requestLayout();
        return true;
    }

    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        int i = 0;
        while (i < this.listView.getChildCount()) {
            View child = this.listView.getChildAt(i);
            if (!isViewAtPoint(motionEvent, child)) {
                i++;
            } else {
                if (this.listView.mOnItemClicked != null) {
                    this.listView.mOnItemClicked.onItemClick(this.listView, child, listView.mLeftViewIndex + 1 + i, this.listView.mAdapter.getItemId(listView.mLeftViewIndex + 1 + i));
                }
                if (this.listView.mOnItemSelected != null) {
                    this.listView.mOnItemSelected.onItemSelected(this.listView, child, listView.mLeftViewIndex + 1 + i, this.listView.mAdapter.getItemId(listView.mLeftViewIndex + 1 + i));
                }
                break;
            }
        }
        // Returns true even when no child was hit or no listener is set.
        return true;
    }
}
