/*
 * Gives each of 179 names an int value through public static fields that other code reads by name;
 * the class has no methods. The values cover 0x7f060000 through 0x7f0600b2 with no gaps and no
 * repeats. Source order does not follow value order, though, so neighbouring lines are often far
 * apart in value, the last line is not the highest, and the first unused value is 0x7f0600b3.
 */
package com.taobao.munion;

public final class IdRes {
    /**
     * gridview holds the lowest value. The next one, 0x7f060001, belongs to webview much further
     * down, while scrollview on the following line takes 0x7f060002.
     */
    public static int gridview = 0x7f060000;
    public static int scrollview = 0x7f060002;
    /**
     * Of these nine mode names, disabled is fourth in the source yet holds 0x7f060003, below
     * pullFromStart (0x7f060004), pullFromEnd and both. The five after it count up from 0x7f060007
     * to 0x7f06000b.
     */
    public static int pullFromStart = 0x7f060004;
    public static int pullFromEnd = 0x7f060005;
    public static int both = 0x7f060006;
    public static int disabled = 0x7f060003;
    public static int manualOnly = 0x7f060007;
    public static int pullDownFromTop = 0x7f060008;
    public static int pullUpFromBottom = 0x7f060009;
    public static int rotate = 0x7f06000a;
    public static int flip = 0x7f06000b;
    /**
     * The ten _common_ entries are consecutive, 0x7f06000c through 0x7f060015.
     */
    public static int taobao_common_app = 0x7f06000c;
    public static int taobao_common_appIcon = 0x7f06000d;
    public static int taobao_common_progress_text = 0x7f06000e;
    public static int taobao_common_notification_controller = 0x7f06000f;
    public static int taobao_common_rich_notification_continue = 0x7f060010;
    public static int taobao_common_rich_notification_cancel = 0x7f060011;
    public static int taobao_common_notification = 0x7f060012;
    public static int taobao_common_title = 0x7f060013;
    public static int taobao_common_description = 0x7f060014;
    public static int taobao_common_progress_bar = 0x7f060015;
    public static int webview = 0x7f060001;
    /**
     * Declared as progressbar, webview, title but valued 0x7f06005c, 0x7f06005b and 0x7f06005d, so
     * the webview entry is the lowest of the three.
     */
    public static int taobao_xp_progressbar = 0x7f06005c;
    public static int taobao_xp_webview = 0x7f06005b;
    public static int taobao_xp_title = 0x7f06005d;
    public static int taobao_xp_banner = 0x7f060016;
    public static int taobao_xp_root_price = 0x7f06005f;
    public static int taobao_xp_price = 0x7f060061;
    public static int taobao_xp_promoterPrice = 0x7f060060;
    public static int taobao_xp_sell = 0x7f060062;
    public static int taobao_xp_tip_new = 0x7f060064;
    public static int taobao_xp_download = 0x7f060063;
    public static int taobao_xp_image = 0x7f06005e;
    public static int taobao_xp_more = 0x7f060034;
    public static int taobao_xp_des0 = 0x7f060033;
    /**
     * This _xp_size field (0x7f060046) is distinct from the same-named one in StringRes
     * (0x7f05000e). The class qualifier picks between them, and static-importing both makes an
     * unqualified use ambiguous.
     */
    public static int taobao_xp_size = 0x7f060046;
    public static int taobao_xp_photo = 0x7f060045;
    public static int taobao_xp_message = 0x7f060044;
    public static int taobao_xp_detail0 = 0x7f060043;
    public static int test_step = 0x7f060048;
    public static int test_left = 0x7f060047;
    public static int test_right = 0x7f060049;
    public static int taobao_xp_swipeview = 0x7f06004a;
    public static int taobao_xp_suppose_iconparent = 0x7f06004c;
    public static int taobao_xp_suppose = 0x7f06004b;
    /**
     * Icons and texts interleave in value: appicon0 is 0x7f06004d, apptext0 0x7f06004e, appicon1
     * 0x7f06004f, and so on up to apptext3 at 0x7f060054. Each icon/text pair with the same digit
     * is adjacent in value even though the source lists all icons first.
     */
    public static int taobao_xp_appicon0 = 0x7f06004d;
    public static int taobao_xp_appicon1 = 0x7f06004f;
    public static int taobao_xp_appicon2 = 0x7f060051;
    public static int taobao_xp_appicon3 = 0x7f060053;
    public static int taobao_xp_apptext0 = 0x7f06004e;
    public static int taobao_xp_apptext1 = 0x7f060050;
    public static int taobao_xp_apptext2 = 0x7f060052;
    public static int taobao_xp_apptext3 = 0x7f060054;
    public static int taobao_xp_rootId = 0x7f060055;
    /**
     * This block and the one starting at the second panelHeight entry reuse the same suffixes
     * under two prefixes. This one runs from panelHeight 0x7f060026 to dlCon 0x7f060032, and its
     * des0 and more, declared earlier, sit at 0x7f060033 and 0x7f060034. The other block spans
     * 0x7f060035 to 0x7f060042. A shared suffix never means a shared value; the two cancel
     * entries, for example, are 0x7f060028 and 0x7f060037.
     */
    public static int taobao_xp_actionBar = 0x7f060027;
    public static int taobao_xp_panelHeight = 0x7f060026;
    public static int taobao_xp_cancel = 0x7f060028;
    /**
     * Only the first of the two parallel blocks has this title bar text entry, so its dev entry
     * sits six values above its panelHeight, against five in the second block.
     */
    public static int taobao_xp_cm_title_bar_text = 0x7f060029;
    public static int taobao_xp_dev = 0x7f06002c;
    public static int taobao_xp_ok = 0x7f06002d;
    public static int taobao_xp_ScrollView = 0x7f06002e;
    public static int taobao_xp_appname = 0x7f06002b;
    public static int taobao_xp_appIcon0 = 0x7f06002a;
    public static int taobao_xp_horizontalstip = 0x7f060030;
    public static int taobao_xp_gallery_parent = 0x7f06002f;
    public static int taobao_xp_gallery_progress = 0x7f060031;
    public static int taobao_xp_dlCon = 0x7f060032;
    /**
     * These five descend in value as declared, from des at 0x7f06001b down to icon_area at
     * 0x7f060017. The ten lines after them count back up from 0x7f06001c to 0x7f060025.
     */
    public static int taobao_xp_des = 0x7f06001b;
    public static int taobao_xp_name = 0x7f06001a;
    public static int taobao_xp_new_tip = 0x7f060019;
    public static int taobao_xp_icon = 0x7f060018;
    public static int taobao_xp_icon_area = 0x7f060017;
    public static int taobao_xp_ad_action_btn = 0x7f06001c;
    public static int taobao_xp_content = 0x7f06001d;
    public static int taobao_xp_banner_more_txt = 0x7f06001e;
    public static int taobao_xp_pb = 0x7f06001f;
    public static int umeng_xp_gallery = 0x7f060020;
    public static int umeng_xp_gallery_page_pointer = 0x7f060021;
    public static int umeng_xp_icon_area = 0x7f060022;
    public static int umeng_xp_handler_grid_item_icon = 0x7f060023;
    public static int umeng_xp_new_tip = 0x7f060024;
    public static int umeng_xp_handler_grid_item_tv = 0x7f060025;
    public static int umeng_xp_panelHeight = 0x7f060035;
    public static int umeng_xp_actionBar = 0x7f060036;
    public static int umeng_xp_cancel = 0x7f060037;
    public static int umeng_xp_dev = 0x7f06003a;
    public static int umeng_xp_ok = 0x7f06003b;
    public static int umeng_xp_ScrollView = 0x7f06003c;
    public static int umeng_xp_gallery_parent = 0x7f06003d;
    public static int umeng_xp_horizontalstip = 0x7f06003e;
    public static int umeng_xp_gallery_progress = 0x7f06003f;
    public static int umeng_xp_dlCon = 0x7f060040;
    public static int umeng_xp_des0 = 0x7f060041;
    public static int umeng_xp_more = 0x7f060042;
    public static int umeng_xp_appname = 0x7f060039;
    public static int umeng_xp_appIcon0 = 0x7f060038;
    /**
     * From here through the search-result entries the values stay within 0x7f060072 to 0x7f06009d
     * but follow no single order.
     */
    public static int umeng_xp_orders = 0x7f060099;
    public static int umeng_xp_publisher = 0x7f06009c;
    public static int umeng_xp_addr = 0x7f06009b;
    public static int umeng_xp_ew_item_sells = 0x7f06009d;
    public static int umeng_xp_action_btn = 0x7f06009a;
    public static int umeng_xp_image = 0x7f060094;
    public static int umeng_xp_order = 0x7f060095;
    public static int umeng_xp_name = 0x7f060096;
    public static int umeng_xp_promoterPrice = 0x7f060097;
    public static int umeng_xp_price = 0x7f060098;
    public static int umeng_xp_ew_content_frame = 0x7f060088;
    public static int umeng_xp_ew_page_loading = 0x7f06008a;
    public static int umeng_xp_ew_curtain = 0x7f06008b;
    public static int umeng_xp_ew_error_btn = 0x7f06007f;
    public static int umeng_xp_ew_item_price_symbol = 0x7f060092;
    public static int umeng_xp_ew_item_describle = 0x7f060093;
    public static int umeng_xp_ew_pager = 0x7f060073;
    public static int umeng_xp_ew_layout_content = 0x7f060076;
    public static int umeng_xp_ew_root = 0x7f060087;
    public static int umeng_xp_ew_pageIndicator = 0x7f060072;
    public static int umeng_xp_ew_title_layout = 0x7f060077;
    public static int umeng_xp_header_frame = 0x7f060078;
    public static int umeng_xp_content = 0x7f060079;
    public static int umeng_xp_preloading = 0x7f06007a;
    public static int umeng_xp_ew_error = 0x7f06007b;
    public static int umeng_xp_banner = 0x7f06008f;
    public static int umeng_xp_ew_item_imv = 0x7f060090;
    public static int umeng_xp_ew_gridview = 0x7f06008e;
    public static int umeng_xp_ew_footview = 0x7f060089;
    public static int umeng_xp_ew_item_price = 0x7f060091;
    public static int umeng_xp_ew_search_result_layout = 0x7f06008c;
    public static int umeng_xp_ew_search_result_content = 0x7f06008d;
    /**
     * These search bar entries (0x7f0600a4 to 0x7f0600a7) and the later search group (0x7f0600a8
     * to 0x7f0600ab) are separate ranges. search_delete and search_icon_iv here are different
     * fields from search_edit and search_icon there.
     */
    public static int mirror_search_text = 0x7f0600a7;
    public static int search_delete = 0x7f0600a6;
    public static int vp_title_bar_normal = 0x7f0600a4;
    public static int search_icon_iv = 0x7f0600a5;
    /**
     * These seven gallery entries end the value range; the last, large_gallery_item_progressbar,
     * holds 0x7f0600b2, the highest value in the class.
     */
    public static int taobao_xp_gallery_entity = 0x7f0600ac;
    public static int taobao_xp_gallery = 0x7f0600ad;
    public static int taobao_xp_gallery_pointer = 0x7f0600ae;
    public static int taobao_xp_gallery_title = 0x7f0600af;
    public static int taobao_xp_gallery_errorpage = 0x7f0600b0;
    public static int taobao_xp_large_gallery_item_imv = 0x7f0600b1;
    public static int taobao_xp_large_gallery_item_progressbar = 0x7f0600b2;
    public static int fl_inner = 0x7f060081;
    public static int pull_to_refresh_image = 0x7f060082;
    public static int pull_to_refresh_progress = 0x7f060083;
    public static int text_vp = 0x7f060084;
    public static int pull_to_refresh_text = 0x7f060085;
    public static int pull_to_refresh_sub_text = 0x7f060086;
    public static int impressionIv = 0x7f06009e;
    public static int describle = 0x7f06009f;
    public static int promoter_price = 0x7f0600a0;
    public static int price = 0x7f0600a1;
    public static int sells = 0x7f0600a2;
    public static int indicator = 0x7f0600a3;
    public static int vp_search_content = 0x7f0600a8;
    public static int search_edit = 0x7f0600ab;
    public static int search_icon = 0x7f0600aa;
    public static int cannel_button = 0x7f0600a9;
    public static int common_mask_tips = 0x7f06007d;
    public static int common_mask_guide = 0x7f06007e;
    public static int error_layout = 0x7f06007c;
    public static int fragment_container = 0x7f060080;
    public static int munion_actionbar = 0x7f060070;
    public static int screen = 0x7f060065;
    /**
     * actionbar (0x7f060056) is distinct from the prefixed actionbar two lines up (0x7f060070) and
     * from the camel-cased actionBar entries (0x7f060027, 0x7f060036). Java names are
     * case-sensitive, so actionbar and actionBar are never the same field. The four action_
     * entries after it follow at 0x7f060057 to 0x7f06005a.
     */
    public static int actionbar = 0x7f060056;
    public static int action_back = 0x7f060057;
    public static int action_forward = 0x7f060058;
    public static int action_reflush = 0x7f060059;
    public static int action_close = 0x7f06005a;
    /**
     * title_view is declared first, but home holds the lower value (0x7f060066 against
     * 0x7f060067). From title onward the entries run 0x7f060068 to 0x7f06006f in declaration
     * order.
     */
    public static int actionbar_title_view = 0x7f060067;
    public static int actionbar_home = 0x7f060066;
    public static int actionbar_title = 0x7f060068;
    public static int actionbar_title_indicator = 0x7f060069;
    public static int actionbar_title_right = 0x7f06006a;
    public static int actionbar_home_left = 0x7f06006b;
    public static int actionbar_home_is_back = 0x7f06006c;
    public static int actionbar_view_plus = 0x7f06006d;
    public static int actionbar_plus = 0x7f06006e;
    public static int actionbar_actions = 0x7f06006f;
    /**
     * The class ends out of value order: section 0x7f060074, text 0x7f060075, then actionbar_item
     * at 0x7f060071, below both.
     */
    public static int section = 0x7f060074;
    public static int text = 0x7f060075;
    public static int actionbar_item = 0x7f060071;
}
