/*
 * Holds forty named int values as public static fields, listed alphabetically by name, with values
 * assigned in that same order for other code to read by name.
 */
package com.taobao.munion;

public final class LayoutRes {
    /**
     * Values step by one from 0x7f030000 to 0x7f030027, so position fixes value: the twenty-third
     * field, the _hl_ew_main entry, holds 0x7f030016. A name that sorts into the middle therefore
     * has no free value between its neighbours.
     */
    public static int taobao_common_download_notification = 0x7f030000;
    /**
     * The four _ca_ layouts, five _cm_ layouts and five _feed_ layouts fill 0x7f030001 to
     * 0x7f03000e in that order.
     */
    public static int taobao_xp_ca_item = 0x7f030001;
    public static int taobao_xp_ca_item_more = 0x7f030002;
    public static int taobao_xp_ca_template_grid = 0x7f030003;
    public static int taobao_xp_ca_template_item_grid = 0x7f030004;
    public static int taobao_xp_cm_download_detail = 0x7f030005;
    public static int taobao_xp_cm_download_dialog = 0x7f030006;
    public static int taobao_xp_cm_screenshot = 0x7f030007;
    public static int taobao_xp_cm_suppose = 0x7f030008;
    public static int taobao_xp_cm_webview = 0x7f030009;
    public static int taobao_xp_feed_horizontalstrip = 0x7f03000a;
    public static int taobao_xp_feed_style_pager = 0x7f03000b;
    public static int taobao_xp_feed_style_pager_smallimg_app = 0x7f03000c;
    public static int taobao_xp_feed_style_pager_smallimg_item = 0x7f03000d;
    public static int taobao_xp_feed_style_simple = 0x7f03000e;
    /**
     * The _xp_hl_ entries form the largest run, 23 fields from 0x7f03000f to 0x7f030025. The two
     * _xp_lm_ entries follow at 0x7f030026 and 0x7f030027, the last values in the class.
     */
    public static int taobao_xp_hl_action_back = 0x7f03000f;
    public static int taobao_xp_hl_actionbar = 0x7f030010;
    public static int taobao_xp_hl_actionbar_title = 0x7f030011;
    public static int taobao_xp_hl_actionbar_view_item = 0x7f030012;
    public static int taobao_xp_hl_body_default = 0x7f030013;
    public static int taobao_xp_hl_body_tb = 0x7f030014;
    public static int taobao_xp_hl_city_item = 0x7f030015;
    public static int taobao_xp_hl_ew_main = 0x7f030016;
    /**
     * The two ptf header layouts differ only in their orientation suffix: horizontal holds
     * 0x7f030017 and vertical 0x7f030018.
     */
    public static int taobao_xp_hl_ptf_header_horizontal = 0x7f030017;
    public static int taobao_xp_hl_ptf_header_vertical = 0x7f030018;
    public static int taobao_xp_hl_tbwall_fragment = 0x7f030019;
    public static int taobao_xp_hl_tbwall_search = 0x7f03001a;
    public static int taobao_xp_hl_template_grid_app = 0x7f03001b;
    public static int taobao_xp_hl_template_grid_waterflow = 0x7f03001c;
    public static int taobao_xp_hl_template_item_banner_app = 0x7f03001d;
    public static int taobao_xp_hl_template_item_gaigai = 0x7f03001e;
    public static int taobao_xp_hl_template_item_grid = 0x7f03001f;
    public static int taobao_xp_hl_template_item_tuan = 0x7f030020;
    public static int taobao_xp_hl_template_item_tuan_app = 0x7f030021;
    public static int taobao_xp_hl_template_item_waterfall = 0x7f030022;
    public static int taobao_xp_hl_template_list = 0x7f030023;
    public static int taobao_xp_hl_template_tb_list = 0x7f030024;
    public static int taobao_xp_hl_title_tb = 0x7f030025;
    public static int taobao_xp_lm = 0x7f030026;
    public static int taobao_xp_lm_item = 0x7f030027;
}
