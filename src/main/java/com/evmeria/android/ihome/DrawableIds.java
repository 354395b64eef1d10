/*
 * Holds int constants, one per drawable name, with no methods. Almost every field is a
 * compile-time constant whose value javac copies into any class that reads it, so a changed number
 * here takes effect there only after those readers are recompiled. The three swipeback_shadow
 * fields differ: they are blank finals filled in by the static block, so readers fetch them at run
 * time, and the first such read initializes this class. Fields are grouped by prefix in mostly
 * alphabetical order, and values mostly rise by one along each group.
 */
package com.evmeria.android.ihome;

/**
 * Declared final so no subclass can be made; with no explicit constructor, the default public one
 * remains.
 */
public final class DrawableIds {

    /**
     * This value stands apart from the rest: the next listed value is 2130837796, which is 186
     * higher, so the order of the lines says nothing about how close the numbers are.
     */
    public static final int common_loadmore_progress_bar = 2130837610;

    /**
     * With no initializer this is a blank final, not a constant variable: Java requires the static
     * block to assign it exactly once, reads of it are not inlined into other classes, and it
     * cannot be used as a switch case label.
     */
    public static final int swipeback_shadow_bottom;
    /**
     * Same blank final rule as swipeback_shadow_bottom; the static block gives it the value one
     * above bottom.
     */
    public static final int swipeback_shadow_left;
    /**
     * Set to 2130837798, the highest of the three; bottom, left and right take successive values
     * in the same alphabetical order as the other groups.
     */
    public static final int swipeback_shadow_right;

    /**
     * From here through taobao_xp_hl_webview_error_button_color_selector the values run without a
     * break from 2130837809 to 2130837882, one per line: 74 names for 74 values, so the first and
     * last values fix every value in between.
     */
    public static final int taobao_common_gradient_green = 2130837809;
    public static final int taobao_common_gradient_orange = 2130837810;
    public static final int taobao_common_gradient_red = 2130837811;
    /**
     * Names sharing a stem sit next to each other because of the alphabetical order, so
     * taobao_xp_cm_back_button and its _normal and _selected forms hold 2130837813, 2130837814 and
     * 2130837815.
     */
    public static final int taobao_xp_cm_back = 2130837812;
    public static final int taobao_xp_cm_back_button = 2130837813;
    public static final int taobao_xp_cm_back_button_normal = 2130837814;
    public static final int taobao_xp_cm_back_button_selected = 2130837815;
    public static final int taobao_xp_cm_back_click = 2130837816;
    public static final int taobao_xp_cm_button_download = 2130837817;
    public static final int taobao_xp_cm_button_download_click = 2130837818;
    public static final int taobao_xp_cm_button_download_selector = 2130837819;
    public static final int taobao_xp_cm_button_normal = 2130837820;
    public static final int taobao_xp_cm_close = 2130837821;
    public static final int taobao_xp_cm_close_click = 2130837822;
    public static final int taobao_xp_cm_download_dialog_bg = 2130837823;
    public static final int taobao_xp_cm_download_dialog_close = 2130837824;
    /**
     * taobao_xp_cm_download_dialog_close and its _clicked and _selector forms take 2130837824 to
     * 2130837826, the same stem-then-suffix layout as the back button fields.
     */
    public static final int taobao_xp_cm_download_dialog_close_clicked = 2130837825;
    public static final int taobao_xp_cm_download_dialog_close_selector = 2130837826;
    public static final int taobao_xp_cm_download_dialog_des_bg = 2130837827;
    public static final int taobao_xp_cm_forward = 2130837828;
    public static final int taobao_xp_cm_forward_click = 2130837829;
    public static final int taobao_xp_cm_item_button = 2130837830;
    public static final int taobao_xp_cm_item_button_selected = 2130837831;
    public static final int taobao_xp_cm_loading = 2130837832;
    public static final int taobao_xp_cm_new_tip_bg = 2130837833;
    public static final int taobao_xp_cm_new_tip_button = 2130837834;
    /**
     * The six taobao_xp_cm_ptf names hold 2130837835 through 2130837840; taobao_xp_cm_ptr_flip
     * follows at 2130837841 because ptf sorts before ptr.
     */
    public static final int taobao_xp_cm_ptf_default_ptr_rotate = 2130837835;
    public static final int taobao_xp_cm_ptf_indicator_arrow = 2130837836;
    public static final int taobao_xp_cm_ptf_indicator_bg_bottom = 2130837837;
    public static final int taobao_xp_cm_ptf_indicator_bg_top = 2130837838;
    public static final int taobao_xp_cm_ptf_reflush = 2130837839;
    public static final int taobao_xp_cm_ptf_reflush_icon = 2130837840;
    public static final int taobao_xp_cm_ptr_flip = 2130837841;
    public static final int taobao_xp_cm_reflush = 2130837842;
    public static final int taobao_xp_cm_reflush_click = 2130837843;
    public static final int taobao_xp_cm_selector_back = 2130837844;
    public static final int taobao_xp_cm_selector_close = 2130837845;
    public static final int taobao_xp_cm_selector_forward = 2130837846;
    public static final int taobao_xp_cm_selector_reflush = 2130837847;
    public static final int taobao_xp_cm_thumb_loading = 2130837848;
    public static final int taobao_xp_cm_title_back = 2130837849;
    public static final int taobao_xp_cm_title_back_normal = 2130837850;
    public static final int taobao_xp_cm_title_back_selected = 2130837851;
    public static final int taobao_xp_cm_title_bg_default = 2130837852;
    public static final int taobao_xp_cm_webview_progressbar_drawable = 2130837853;
    public static final int taobao_xp_cm_zhanwei = 2130837854;
    /**
     * The taobao_xp_hl group continues the same run from 2130837855 to 2130837882, with no gap
     * after taobao_xp_cm_zhanwei at 2130837854.
     */
    public static final int taobao_xp_hl_ew_item_bg = 2130837855;
    public static final int taobao_xp_hl_ewall_back_normal = 2130837856;
    public static final int taobao_xp_hl_ewall_back_selected = 2130837857;
    public static final int taobao_xp_hl_ewall_back_selector = 2130837858;
    public static final int taobao_xp_hl_grid_item_shadow_bg = 2130837859;
    public static final int taobao_xp_hl_indicator_bg = 2130837860;
    public static final int taobao_xp_hl_indicator_default = 2130837861;
    public static final int taobao_xp_hl_indicator_divider = 2130837862;
    public static final int taobao_xp_hl_indicator_focused = 2130837863;
    public static final int taobao_xp_hl_indicator_tb_bg = 2130837864;
    public static final int taobao_xp_hl_list_item_bg = 2130837865;
    public static final int taobao_xp_hl_post_free = 2130837866;
    public static final int taobao_xp_hl_reservation = 2130837867;
    public static final int taobao_xp_hl_search_bg = 2130837868;
    public static final int taobao_xp_hl_search_delete = 2130837869;
    public static final int taobao_xp_hl_search_icon = 2130837870;
    public static final int taobao_xp_hl_tmall_icon = 2130837871;
    /**
     * The seven taobao_xp_hl_tuan names hold the consecutive values 2130837872 to 2130837878.
     */
    public static final int taobao_xp_hl_tuan_app_item_background_focused = 2130837872;
    public static final int taobao_xp_hl_tuan_app_item_background_selector = 2130837873;
    public static final int taobao_xp_hl_tuan_button_normal = 2130837874;
    public static final int taobao_xp_hl_tuan_button_selected = 2130837875;
    public static final int taobao_xp_hl_tuan_button_selector = 2130837876;
    public static final int taobao_xp_hl_tuan_publisher = 2130837877;
    public static final int taobao_xp_hl_tuan_resource_background = 2130837878;
    public static final int taobao_xp_hl_webview_error_button_background_click = 2130837879;
    public static final int taobao_xp_hl_webview_error_button_background_normal = 2130837880;
    public static final int taobao_xp_hl_webview_error_button_background_selector = 2130837881;
    public static final int taobao_xp_hl_webview_error_button_color_selector = 2130837882;
    /**
     * A gap opens here: the previous group ended at 2130837882 and this field takes 2130837885,
     * and tips_error_no_network then skips 2130837886. These values come as given and cannot be
     * worked out from line position.
     */
    public static final int tips_error = 2130837885;
    public static final int tips_error_no_network = 2130837887;
    public static final int tipslayout_background = 2130837888;
    public static final int tipslayout_loading_progress = 2130837889;
    /**
     * The six tipslayout_zh names take 2130837890 through 2130837895 in the order of their
     * trailing digit, so tipslayout_zh4 is 2130837890 plus 3, that is 2130837893.
     */
    public static final int tipslayout_zh1 = 2130837890;
    public static final int tipslayout_zh2 = 2130837891;
    public static final int tipslayout_zh3 = 2130837892;
    public static final int tipslayout_zh4 = 2130837893;
    public static final int tipslayout_zh5 = 2130837894;
    public static final int tipslayout_zh6 = 2130837895;
    /**
     * titlebar_back and its three longer variants run from 2130837897 to 2130837900, after a
     * one-value gap following tipslayout_zh6.
     */
    public static final int titlebar_back = 2130837897;
    public static final int titlebar_back_line = 2130837898;
    public static final int titlebar_back_normal = 2130837899;
    public static final int titlebar_back_press = 2130837900;
    /**
     * Out of numeric order with the lines around it: titlebar_background and
     * titlebar_item_background take 2130838122 and 2130838123, well above the umeng values that
     * follow, so sorting these fields by value would not keep the name order.
     */
    public static final int titlebar_background = 2130838122;
    public static final int titlebar_item_background = 2130838123;
    /**
     * The umeng fields form one unbroken run from 2130837906 to 2130838061, 156 names over 156
     * values, covering the umeng_common, umeng_socialize and umeng_update groups in that order.
     */
    public static final int umeng_common_gradient_green = 2130837906;
    public static final int umeng_common_gradient_orange = 2130837907;
    public static final int umeng_common_gradient_red = 2130837908;
    /**
     * umeng_socialize fields start at 2130837909, right after the three umeng_common gradients at
     * 2130837906 to 2130837908, and end with umeng_socialize_x_button at 2130838040.
     */
    public static final int umeng_socialize_action_back = 2130837909;
    public static final int umeng_socialize_action_back_normal = 2130837910;
    public static final int umeng_socialize_action_back_selected = 2130837911;
    public static final int umeng_socialize_action_comment_normal = 2130837912;
    public static final int umeng_socialize_action_comment_selected = 2130837913;
    public static final int umeng_socialize_action_item_bg = 2130837914;
    public static final int umeng_socialize_action_like = 2130837915;
    public static final int umeng_socialize_action_personal_icon = 2130837916;
    public static final int umeng_socialize_action_personal_normal = 2130837917;
    public static final int umeng_socialize_action_personal_selected = 2130837918;
    public static final int umeng_socialize_action_share_icon = 2130837919;
    public static final int umeng_socialize_action_share_normal = 2130837920;
    public static final int umeng_socialize_action_share_selected = 2130837921;
    public static final int umeng_socialize_action_unlike = 2130837922;
    public static final int umeng_socialize_actionbar_bg = 2130837923;
    public static final int umeng_socialize_at_button = 2130837924;
    public static final int umeng_socialize_at_label_bg = 2130837925;
    public static final int umeng_socialize_at_normal = 2130837926;
    public static final int umeng_socialize_at_search_bg = 2130837927;
    public static final int umeng_socialize_at_selected = 2130837928;
    public static final int umeng_socialize_bind_bg = 2130837929;
    public static final int umeng_socialize_bind_bt = 2130837930;
    public static final int umeng_socialize_bind_select_bg = 2130837931;
    public static final int umeng_socialize_button_blue = 2130837932;
    public static final int umeng_socialize_button_grey = 2130837933;
    public static final int umeng_socialize_button_grey_blue = 2130837934;
    public static final int umeng_socialize_button_login = 2130837935;
    public static final int umeng_socialize_button_login_normal = 2130837936;
    public static final int umeng_socialize_button_login_pressed = 2130837937;
    public static final int umeng_socialize_button_red = 2130837938;
    public static final int umeng_socialize_button_red_blue = 2130837939;
    public static final int umeng_socialize_button_white = 2130837940;
    public static final int umeng_socialize_button_white_blue = 2130837941;
    public static final int umeng_socialize_checked = 2130837942;
    public static final int umeng_socialize_comment_bg = 2130837943;
    public static final int umeng_socialize_comment_icon = 2130837944;
    public static final int umeng_socialize_comment_item_bg_shape = 2130837945;
    public static final int umeng_socialize_comment_normal = 2130837946;
    public static final int umeng_socialize_comment_selected = 2130837947;
    public static final int umeng_socialize_commnet_header_bg = 2130837948;
    public static final int umeng_socialize_default_avatar = 2130837949;
    public static final int umeng_socialize_divider_line = 2130837950;
    public static final int umeng_socialize_douban_off = 2130837951;
    public static final int umeng_socialize_douban_on = 2130837952;
    public static final int umeng_socialize_facebook = 2130837953;
    public static final int umeng_socialize_facebook_off = 2130837954;
    public static final int umeng_socialize_fetch_image = 2130837955;
    public static final int umeng_socialize_fetch_image_disabled = 2130837956;
    public static final int umeng_socialize_fetch_location = 2130837957;
    public static final int umeng_socialize_fetch_location_disabled = 2130837958;
    public static final int umeng_socialize_follow_check = 2130837959;
    public static final int umeng_socialize_follow_off = 2130837960;
    public static final int umeng_socialize_follow_on = 2130837961;
    public static final int umeng_socialize_gmail = 2130837962;
    public static final int umeng_socialize_gmail_off = 2130837963;
    public static final int umeng_socialize_google = 2130837964;
    public static final int umeng_socialize_google_off = 2130837965;
    public static final int umeng_socialize_input_bar = 2130837966;
    public static final int umeng_socialize_light_bar_bg = 2130837967;
    public static final int umeng_socialize_light_bar_bg_pad = 2130837968;
    public static final int umeng_socialize_location_grey = 2130837969;
    public static final int umeng_socialize_location_ic = 2130837970;
    public static final int umeng_socialize_location_mark = 2130837971;
    public static final int umeng_socialize_location_off = 2130837972;
    public static final int umeng_socialize_location_on = 2130837973;
    public static final int umeng_socialize_nav_bar_bg = 2130837974;
    public static final int umeng_socialize_nav_bar_bg_pad = 2130837975;
    public static final int umeng_socialize_oauth_check = 2130837976;
    public static final int umeng_socialize_oauth_check_off = 2130837977;
    public static final int umeng_socialize_oauth_check_on = 2130837978;
    public static final int umeng_socialize_pulltorefresh_arrow = 2130837979;
    public static final int umeng_socialize_pv = 2130837980;
    public static final int umeng_socialize_qq_login = 2130837981;
    public static final int umeng_socialize_qq_off = 2130837982;
    public static final int umeng_socialize_qq_on = 2130837983;
    public static final int umeng_socialize_qzone_off = 2130837984;
    public static final int umeng_socialize_qzone_on = 2130837985;
    public static final int umeng_socialize_refersh = 2130837986;
    public static final int umeng_socialize_renren_off = 2130837987;
    public static final int umeng_socialize_renren_on = 2130837988;
    public static final int umeng_socialize_search_icon = 2130837989;
    public static final int umeng_socialize_shape_bt = 2130837990;
    public static final int umeng_socialize_shape_cyan = 2130837991;
    public static final int umeng_socialize_shape_hollow_grey = 2130837992;
    public static final int umeng_socialize_shape_red = 2130837993;
    public static final int umeng_socialize_shape_solid_black = 2130837994;
    public static final int umeng_socialize_shape_solid_grey = 2130837995;
    public static final int umeng_socialize_shape_yellow = 2130837996;
    public static final int umeng_socialize_share_music = 2130837997;
    public static final int umeng_socialize_share_pic = 2130837998;
    public static final int umeng_socialize_share_to_button = 2130837999;
    public static final int umeng_socialize_share_transparent_corner = 2130838000;
    public static final int umeng_socialize_share_video = 2130838001;
    public static final int umeng_socialize_shareboard_item_background = 2130838002;
    public static final int umeng_socialize_sidebar_normal = 2130838003;
    public static final int umeng_socialize_sidebar_selected = 2130838004;
    public static final int umeng_socialize_sidebar_selector = 2130838005;
    /**
     * umeng_socialize_sina_off and _on sit at 2130838006 and 2130838007; in each _off and _on pair
     * of this run, such as douban, qq or tx, the _off name comes one value before its _on partner.
     */
    public static final int umeng_socialize_sina_off = 2130838006;
    public static final int umeng_socialize_sina_on = 2130838007;
    public static final int umeng_socialize_slate_bg = 2130838008;
    public static final int umeng_socialize_sms = 2130838009;
    public static final int umeng_socialize_sms_off = 2130838010;
    public static final int umeng_socialize_switchbutton_bottom = 2130838011;
    public static final int umeng_socialize_switchbutton_btn_pressed = 2130838012;
    public static final int umeng_socialize_switchbutton_btn_unpressed = 2130838013;
    public static final int umeng_socialize_switchbutton_frame = 2130838014;
    public static final int umeng_socialize_switchbutton_mask = 2130838015;
    public static final int umeng_socialize_switchimage_choose = 2130838016;
    public static final int umeng_socialize_switchimage_unchoose = 2130838017;
    public static final int umeng_socialize_title_back_bt = 2130838018;
    public static final int umeng_socialize_title_back_bt_normal = 2130838019;
    public static final int umeng_socialize_title_back_bt_selected = 2130838020;
    public static final int umeng_socialize_title_right_bt = 2130838021;
    public static final int umeng_socialize_title_right_bt_normal = 2130838022;
    public static final int umeng_socialize_title_right_bt_selected = 2130838023;
    public static final int umeng_socialize_title_tab_button_left = 2130838024;
    public static final int umeng_socialize_title_tab_button_right = 2130838025;
    public static final int umeng_socialize_title_tab_left_normal = 2130838026;
    public static final int umeng_socialize_title_tab_left_pressed = 2130838027;
    public static final int umeng_socialize_title_tab_right_normal = 2130838028;
    public static final int umeng_socialize_title_tab_right_pressed = 2130838029;
    public static final int umeng_socialize_twitter = 2130838030;
    public static final int umeng_socialize_twitter_off = 2130838031;
    public static final int umeng_socialize_tx_off = 2130838032;
    public static final int umeng_socialize_tx_on = 2130838033;
    public static final int umeng_socialize_ucenter_hbg = 2130838034;
    public static final int umeng_socialize_wechat = 2130838035;
    public static final int umeng_socialize_wechat_gray = 2130838036;
    public static final int umeng_socialize_window_shadow_pad = 2130838037;
    public static final int umeng_socialize_wxcircle = 2130838038;
    public static final int umeng_socialize_wxcircle_gray = 2130838039;
    public static final int umeng_socialize_x_button = 2130838040;
    /**
     * The umeng_update fields take the 21 values 2130838041 to 2130838061, directly after
     * umeng_socialize_x_button.
     */
    public static final int umeng_update_btn_check_off_focused_holo_light = 2130838041;
    public static final int umeng_update_btn_check_off_holo_light = 2130838042;
    public static final int umeng_update_btn_check_off_pressed_holo_light = 2130838043;
    public static final int umeng_update_btn_check_on_focused_holo_light = 2130838044;
    public static final int umeng_update_btn_check_on_holo_light = 2130838045;
    public static final int umeng_update_btn_check_on_pressed_holo_light = 2130838046;
    public static final int umeng_update_button_cancel_bg_focused = 2130838047;
    public static final int umeng_update_button_cancel_bg_normal = 2130838048;
    public static final int umeng_update_button_cancel_bg_selector = 2130838049;
    public static final int umeng_update_button_cancel_bg_tap = 2130838050;
    public static final int umeng_update_button_check_selector = 2130838051;
    public static final int umeng_update_button_close_bg_selector = 2130838052;
    public static final int umeng_update_button_ok_bg_focused = 2130838053;
    public static final int umeng_update_button_ok_bg_normal = 2130838054;
    public static final int umeng_update_button_ok_bg_selector = 2130838055;
    public static final int umeng_update_button_ok_bg_tap = 2130838056;
    public static final int umeng_update_close_bg_normal = 2130838057;
    public static final int umeng_update_close_bg_tap = 2130838058;
    public static final int umeng_update_dialog_bg = 2130838059;
    public static final int umeng_update_title_bg = 2130838060;
    /**
     * umeng_update_wifi_disable closes the umeng run at 2130838061; the next listed value jumps to
     * 2130838121.
     */
    public static final int umeng_update_wifi_disable = 2130838061;
    /**
     * xlistview_arrow at 2130838121 and xlistview_divider_line at 2130838124 bracket the titlebar
     * values 2130838122 and 2130838123, so these four form one block of consecutive numbers that
     * is split across the name order.
     */
    public static final int xlistview_arrow = 2130838121;
    public static final int xlistview_divider_line = 2130838124;

    static {
        // Static initializers run once, in textual order, when the class is initialized. Reading
        // one of the constant fields above does not initialize the class, because the value is
        // inlined, while reading any of these three does. The values 2130837796 to 2130837798 are
        // consecutive and lie between common_loadmore_progress_bar and
        // taobao_common_gradient_green.
        swipeback_shadow_bottom = 2130837796;
        // Removing any of these three assignments causes a compile error, since a blank final
        // static field must be definitely assigned by the end of static initialization.
        swipeback_shadow_left = 2130837797;
        swipeback_shadow_right = 2130837798;
    }
}
