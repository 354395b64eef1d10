/*
 * Integer attribute IDs keyed by attribute name, listed alphabetically rather than by value. They
 * are compile-time constants, so they are copied into every class that reads them, and those
 * classes must be rebuilt after a value changes.
 */
package com.evmeria.android.ihome;

public final class ResourceAttrs {
    /**
     * The 31 values are distinct and together fill the range 0x7f010000 to 0x7f01001e with no
     * gaps, so any new entry needs a value outside that range to avoid a clash.
     */
    public static final int SwipeBackLayoutStyle = 0x7f010008;
    public static final int edge_flag = 0x7f010004;
    public static final int edge_size = 0x7f010003;
    public static final int height_weight = 0x7f010002;
    public static final int is_footer_padding = 0x7f010000;
    public static final int ptrAdapterViewBackground = 0x7f010019;
    public static final int ptrAnimationStyle = 0x7f010015;
    public static final int ptrDrawable = 0x7f01000f;
    public static final int ptrDrawableBottom = 0x7f01001b;
    public static final int ptrDrawableEnd = 0x7f010011;
    public static final int ptrDrawableStart = 0x7f010010;
    public static final int ptrDrawableTop = 0x7f01001a;
    public static final int ptrHeaderBackground = 0x7f01000a;
    public static final int ptrHeaderSubTextColor = 0x7f01000c;
    public static final int ptrHeaderTextAppearance = 0x7f010013;
    public static final int ptrHeaderTextColor = 0x7f01000b;
    public static final int ptrListViewExtrasEnabled = 0x7f010017;
    public static final int ptrMode = 0x7f01000d;
    public static final int ptrOverScroll = 0x7f010012;
    public static final int ptrRefreshableViewBackground = 0x7f010009;
    public static final int ptrRotateDrawableWhilePulling = 0x7f010018;
    public static final int ptrScrollingWhileRefreshingEnabled = 0x7f010016;
    public static final int ptrShowIndicator = 0x7f01000e;
    public static final int ptrSubHeaderTextAppearance = 0x7f010014;
    public static final int shadow_bottom = 0x7f010007;
    public static final int shadow_left = 0x7f010005;
    public static final int shadow_right = 0x7f010006;
    public static final int titleGravity = 0x7f01001e;
    public static final int titleName = 0x7f01001d;
    public static final int wallTabPageIndicatorStyle = 0x7f01001c;
    /**
     * width_weight holds the second-lowest value yet sits last by name, so look values up by name,
     * not position.
     */
    public static final int width_weight = 0x7f010001;
}
