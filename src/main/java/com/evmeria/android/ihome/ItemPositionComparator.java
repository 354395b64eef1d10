/*
 * Orders ItemInfo objects by ascending index; e.g. index 3 against 7 returns -4.
 */
package com.evmeria.android.ihome;

import java.util.Comparator;

public final class ItemPositionComparator implements Comparator {
     public int compare(Object arg0, Object arg1) {
         ItemInfo itemInfo1 = (ItemInfo) arg0;
         ItemInfo itemInfo2 = (ItemInfo) arg1;
         return itemInfo1.index - itemInfo2.index;
     }
 }
