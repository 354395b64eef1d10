/*
 * Lists eighty named int values as public static fields, sorted alphabetically by name, with
 * values handed out in that same sorted order. Other code reads a field by name, and the class has
 * no methods, so the table itself is the whole contract.
 */
package com.taobao.munion;

public final class DrawableRes {
    /**
     * The values run without gaps from 0x7f020000 to 0x7f02004f, one step per line, so a field's
     * value is 0x7f020000 plus its zero-based position: the tenth field, the _xp_cm_back entry,
     * holds 0x7f020009.
     */
    public static int taobao_common_gradient_green = 0x7f020000;
    public static int taobao_common_gradient_orange = 0x7f020001;
    public static int taobao_common_gradient_red = 0x7f020002;
    /**
     * The six _xp_ca_ entries occupy 0x7f020003 through 0x7f020008. Because values track sorted
     * position, a name that sorts into the middle of the list has no free value between its
     * neighbours; only values past 0x7f02004f are unused.
     */
    public static int taobao_xp_ca_grid_item_shadow_bg = 0x7f020003;
    public static int taobao_xp_ca_item_button_bg = 0x7f020004;
    public static int taobao_xp_ca_item_button_clicked = 0x7f020005;
    public static int taobao_xp_ca_item_button_selector = 0x7f020006;
    public static int taobao_xp_ca_item_pressed = 0x7f020007;
    public static int taobao_xp_ca_item_selector = 0x7f020008;
    /**
     * The _xp_cm_ run is the largest, 43 entries from 0x7f020009 to 0x7f020033. It holds several
     * families that differ only by a state suffix, such as back, close, forward and reflush each
     * with a _click partner.
     */
    public static int taobao_xp_cm_back = 0x7f020009;
    public static int taobao_xp_cm_back_button = 0x7f02000a;
    public static int taobao_xp_cm_back_button_normal = 0x7f02000b;
    public static int taobao_xp_cm_back_button_selected = 0x7f02000c;
    public static int taobao_xp_cm_back_click = 0x7f02000d;
    public static int taobao_xp_cm_button_download = 0x7f02000e;
    public static int taobao_xp_cm_button_download_click = 0x7f02000f;
    public static int taobao_xp_cm_button_download_selector = 0x7f020010;
    public static int taobao_xp_cm_button_normal = 0x7f020011;
    public static int taobao_xp_cm_close = 0x7f020012;
    public static int taobao_xp_cm_close_click = 0x7f020013;
    /**
     * The close-button family here shows how the state variants are spaced: the plain entry holds
     * 0x7f020015, _clicked holds 0x7f020016 and _selector holds 0x7f020017, each a separate value
     * despite the shared stem.
     */
    public static int taobao_xp_cm_download_dialog_bg = 0x7f020014;
    public static int taobao_xp_cm_download_dialog_close = 0x7f020015;
    public static int taobao_xp_cm_download_dialog_close_clicked = 0x7f020016;
    public static int taobao_xp_cm_download_dialog_close_selector = 0x7f020017;
    public static int taobao_xp_cm_download_dialog_des_bg = 0x7f020018;
    public static int taobao_xp_cm_forward = 0x7f020019;
    public static int taobao_xp_cm_forward_click = 0x7f02001a;
    public static int taobao_xp_cm_item_button = 0x7f02001b;
    public static int taobao_xp_cm_item_button_selected = 0x7f02001c;
    public static int taobao_xp_cm_loading = 0x7f02001d;
    public static int taobao_xp_cm_new_tip_bg = 0x7f02001e;
    public static int taobao_xp_cm_new_tip_button = 0x7f02001f;
    /**
     * The _ptf_ entries form their own sorted run at 0x7f020020 to 0x7f020025, with the single
     * _ptr_ entry right after at 0x7f020026, because ptf sorts before ptr.
     */
    public static int taobao_xp_cm_ptf_default_ptr_rotate = 0x7f020020;
    public static int taobao_xp_cm_ptf_indicator_arrow = 0x7f020021;
    public static int taobao_xp_cm_ptf_indicator_bg_bottom = 0x7f020022;
    public static int taobao_xp_cm_ptf_indicator_bg_top = 0x7f020023;
    /**
     * This _ptf_reflush field (0x7f020024) is not the same as the plain _cm_reflush further down
     * (0x7f020027); both are valid ints, so picking the wrong one fails silently.
     */
    public static int taobao_xp_cm_ptf_reflush = 0x7f020024;
    public static int taobao_xp_cm_ptf_reflush_icon = 0x7f020025;
    public static int taobao_xp_cm_ptr_flip = 0x7f020026;
    public static int taobao_xp_cm_reflush = 0x7f020027;
    public static int taobao_xp_cm_reflush_click = 0x7f020028;
    public static int taobao_xp_cm_selector_back = 0x7f020029;
    public static int taobao_xp_cm_selector_close = 0x7f02002a;
    public static int taobao_xp_cm_selector_forward = 0x7f02002b;
    public static int taobao_xp_cm_selector_reflush = 0x7f02002c;
    public static int taobao_xp_cm_thumb_loading = 0x7f02002d;
    public static int taobao_xp_cm_title_back = 0x7f02002e;
    public static int taobao_xp_cm_title_back_normal = 0x7f02002f;
    public static int taobao_xp_cm_title_back_selected = 0x7f020030;
    public static int taobao_xp_cm_title_bg_default = 0x7f020031;
    public static int taobao_xp_cm_webview_progressbar_drawable = 0x7f020032;
    public static int taobao_xp_cm_zhanwei = 0x7f020033;
    /**
     * The _xp_hl_ run fills the rest of the table, 28 entries from 0x7f020034 up to the final
     * value 0x7f02004f.
     */
    public static int taobao_xp_hl_ew_item_bg = 0x7f020034;
    public static int taobao_xp_hl_ewall_back_normal = 0x7f020035;
    public static int taobao_xp_hl_ewall_back_selected = 0x7f020036;
    public static int taobao_xp_hl_ewall_back_selector = 0x7f020037;
    public static int taobao_xp_hl_grid_item_shadow_bg = 0x7f020038;
    public static int taobao_xp_hl_indicator_bg = 0x7f020039;
    public static int taobao_xp_hl_indicator_default = 0x7f02003a;
    public static int taobao_xp_hl_indicator_divider = 0x7f02003b;
    public static int taobao_xp_hl_indicator_focused = 0x7f02003c;
    public static int taobao_xp_hl_indicator_tb_bg = 0x7f02003d;
    public static int taobao_xp_hl_list_item_bg = 0x7f02003e;
    public static int taobao_xp_hl_post_free = 0x7f02003f;
    public static int taobao_xp_hl_reservation = 0x7f020040;
    public static int taobao_xp_hl_search_bg = 0x7f020041;
    public static int taobao_xp_hl_search_delete = 0x7f020042;
    public static int taobao_xp_hl_search_icon = 0x7f020043;
    public static int taobao_xp_hl_tmall_icon = 0x7f020044;
    /**
     * The tuan button entries repeat the state-suffix pattern with consecutive values: normal
     * 0x7f020047, selected 0x7f020048, selector 0x7f020049.
     */
    public static int taobao_xp_hl_tuan_app_item_background_focused = 0x7f020045;
    public static int taobao_xp_hl_tuan_app_item_background_selector = 0x7f020046;
    public static int taobao_xp_hl_tuan_button_normal = 0x7f020047;
    public static int taobao_xp_hl_tuan_button_selected = 0x7f020048;
    public static int taobao_xp_hl_tuan_button_selector = 0x7f020049;
    public static int taobao_xp_hl_tuan_publisher = 0x7f02004a;
    public static int taobao_xp_hl_tuan_resource_background = 0x7f02004b;
    public static int taobao_xp_hl_webview_error_button_background_click = 0x7f02004c;
    public static int taobao_xp_hl_webview_error_button_background_normal = 0x7f02004d;
    public static int taobao_xp_hl_webview_error_button_background_selector = 0x7f02004e;
    public static int taobao_xp_hl_webview_error_button_color_selector = 0x7f02004f;
}
