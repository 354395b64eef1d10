/*
 * Names twenty int values in a table of public static fields and does nothing beyond holding them.
 */
package com.taobao.munion;

public final class AttrRes {
    /**
     * Fields are sorted by name, not by value. The twenty values fill 0x7f010000 to 0x7f010013
     * with no gaps or repeats, but the lowest belongs to ptrRefreshableViewBackground and the
     * highest to wallTabPageIndicatorStyle. The next unused value is therefore 0x7f010014, which
     * can't be read off the first or last line.
     */
    public static int ptrAdapterViewBackground = 0x7f010010;
    public static int ptrAnimationStyle = 0x7f01000c;
    public static int ptrDrawable = 0x7f010006;
    public static int ptrDrawableBottom = 0x7f010012;
    public static int ptrDrawableEnd = 0x7f010008;
    public static int ptrDrawableStart = 0x7f010007;
    public static int ptrDrawableTop = 0x7f010011;
    public static int ptrHeaderBackground = 0x7f010001;
    public static int ptrHeaderSubTextColor = 0x7f010003;
    public static int ptrHeaderTextAppearance = 0x7f01000a;
    public static int ptrHeaderTextColor = 0x7f010002;
    public static int ptrListViewExtrasEnabled = 0x7f01000e;
    public static int ptrMode = 0x7f010004;
    public static int ptrOverScroll = 0x7f010009;
    public static int ptrRefreshableViewBackground = 0x7f010000;
    public static int ptrRotateDrawableWhilePulling = 0x7f01000f;
    public static int ptrScrollingWhileRefreshingEnabled = 0x7f01000d;
    public static int ptrShowIndicator = 0x7f010005;
    public static int ptrSubHeaderTextAppearance = 0x7f01000b;
    public static int wallTabPageIndicatorStyle = 0x7f010013;
}
