/*
 * Decides on each scroll whether a MyScrollView keeps handling touch, by comparing the vertical
 * and horizontal scroll distances.
 */
package com.evmeria.android.ihome;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.evmeria.android.view.MyScrollView;

public final class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
     final MyScrollView scrollView;
 
     public ScrollGestureListener(MyScrollView myScrollView) {
         this.scrollView = myScrollView;
     }
 
     public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
         // This check runs only while touch is enabled, so once a mostly horizontal move disables
         // it, this listener keeps returning false; e.g. dx 10, dy 3 disables it, and equal
         // distances keep it on.
         if (MyScrollView.isTouchEnabled(scrollView)) {
             float x = distanceX;
             float y = distanceY;
			 
             if (Math.abs(y) >= Math.abs(x)) {  
                 MyScrollView.setTouchEnabled(scrollView, true);
             } else {
                 MyScrollView.setTouchEnabled(scrollView,false);
             }
         }
         return MyScrollView.isTouchEnabled(scrollView);
     }
 }
