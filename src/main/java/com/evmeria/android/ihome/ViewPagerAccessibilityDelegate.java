/*
 * Exposes a custom ViewPager to accessibility services. Events and node info are labelled with the
 * pager's class name and marked scrollable only when the adapter has more than one page. Scroll
 * actions become one-page moves through setCurrentItem. Adapter and position reads go through
 * ViewPager's static accessors.
 */
package com.evmeria.android.ihome;

import android.os.Bundle;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.accessibility.AccessibilityEventCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.support.v4.view.accessibility.AccessibilityRecordCompat;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.evmeria.android.view.ViewPager;

public final class ViewPagerAccessibilityDelegate extends AccessibilityDelegateCompat {
     final ViewPager pager;
 
     public ViewPagerAccessibilityDelegate(ViewPager viewPager) {
         this.pager = viewPager;
     }
 
     /**
      * Returns false with no adapter or with zero or one page, so a single page is not marked
      * scrollable.
      */
     private boolean hasMultiplePages() {
         return ViewPager.getAdapterOf(pager) != null && ViewPager.getAdapterOf(pager).getCount() > 1;
     }
 
     public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
         super.onInitializeAccessibilityEvent(host, event);
         event.setClassName(ViewPager.class.getName());
         AccessibilityRecordCompat recordCompat = AccessibilityEventCompat.asRecord(event);
         // Scrollability is recomputed for each event, so it follows changes in the adapter's
         // count.
         recordCompat.setScrollable(hasMultiplePages());
         // Item count and indices are set only for scroll events when an adapter is present.
         // From and to are both the current item.
         if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_SCROLLED && ViewPager.getAdapterOf(pager) != null) {
             recordCompat.setItemCount(ViewPager.getAdapterOf(pager).getCount());
             recordCompat.setFromIndex(ViewPager.getCurrentItemOf(pager));
             recordCompat.setToIndex(ViewPager.getCurrentItemOf(pager));
         }
     }
 
     public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
         super.onInitializeAccessibilityNodeInfo(host, info);
         info.setClassName(ViewPager.class.getName());
         info.setScrollable(hasMultiplePages());
         // Each scroll action is offered only when that direction can scroll now.
         if (pager.canScrollHorizontally(1)) {
             info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD);
         }
         if (pager.canScrollHorizontally(-1)) {
             info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD);
         }
     }
 
     public boolean performAccessibilityAction(View host, int action, Bundle args) {
         // An action the base delegate has handled returns at once and is not processed again
         // here.
         if (super.performAccessibilityAction(host, action, args)) {
             return true;
         }
         switch (action) {
             case AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD:
                 // A false return reports the action as not performed when the pager cannot move
                 // that way; otherwise forward from item 3 goes to item 4 and backward goes to
                 // item 2.
                 if (!pager.canScrollHorizontally(1)) {
                     return false;
                 }
                 pager.setCurrentItem(ViewPager.getCurrentItemOf(pager) + 1);
                 return true;
             case AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD:
                 if (!pager.canScrollHorizontally(-1)) {
                     return false;
                 }
                 pager.setCurrentItem(ViewPager.getCurrentItemOf(pager) - 1);
                 return true;
             default:
                 // Any other action is left unhandled.
                 return false;
         }
     }
 }
