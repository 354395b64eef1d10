/*
 * Completes a drag step in an InScrollDragGridView when its animation ends, by moving the adapter
 * item and recording the new origin.
 */
package com.evmeria.android.ihome;

import android.view.animation.Animation;

import com.evmeria.android.view.InScrollDragGridView;

public final class DragAnimationListener implements Animation.AnimationListener {
   final AppWallGridAdapter callback;
   final InScrollDragGridView gridView;

     public DragAnimationListener(InScrollDragGridView gridView, AppWallGridAdapter adapter) {
         this.gridView = gridView;
         this.callback = adapter;
     }

     public void onAnimationEnd(Animation animation) {
         // Acts only when an item is hovered and the finished animation's string matches the
         // grid's stored tag; e.g. origin 2 and hover 5 calls moveItem(2, 5) and makes 5 the
         // origin for the next step.
         if (InScrollDragGridView.getHoverPosition(gridView) != -1 && animation.toString().equalsIgnoreCase(InScrollDragGridView.getAnimationTag(gridView))) {
             this.callback.moveItem(InScrollDragGridView.getOriginPosition(gridView), InScrollDragGridView.getHoverPosition(gridView));
             InScrollDragGridView.setOriginPosition(gridView, InScrollDragGridView.getHoverPosition(gridView));
         }
     }

     public void onAnimationRepeat(Animation animation) {
     }

     public void onAnimationStart(Animation animation) {
     }
 }
