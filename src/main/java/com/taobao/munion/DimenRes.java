/*
 * Keeps fifteen named int values as public static fields for other code to read by name.
 */
package com.taobao.munion;

public final class DimenRes {
    /**
     * Values climb by one per line from 0x7f070000 to 0x7f07000e, so each value is 0x7f070000 plus
     * the field's zero-based position; for example the sixth field,
     * header_footer_top_bottom_padding, holds 0x7f070005.
     */
    public static int alphabet_size = 0x7f070000;
    public static int indicator_right_padding = 0x7f070001;
    public static int indicator_corner_radius = 0x7f070002;
    public static int indicator_internal_padding = 0x7f070003;
    public static int header_footer_left_right_padding = 0x7f070004;
    public static int header_footer_top_bottom_padding = 0x7f070005;
    public static int um_cm_actionbar_height = 0x7f070006;
    public static int um_cm_actionbar_item_height = 0x7f070007;
    public static int um_cm_actionbar_item_width = 0x7f070008;
    public static int um_cm_actionbar_button_item_width = 0x7f070009;
    public static int taobao_xp_feed_pager_height = 0x7f07000a;
    public static int taobao_xp_feed_simple_height = 0x7f07000b;
    public static int taobao_xp_feed_pager_smallimg_app_height = 0x7f07000c;
    public static int taobao_xp_feed_pager_smallimg_item_height = 0x7f07000d;
    public static int taobao_xp_feed_simple_text_height = 0x7f07000e;
}
