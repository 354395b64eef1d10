/*
 * Maps thirty-three names to int values through public static fields. The names are not in
 * alphabetical order, but the values still rise by one per line.
 */
package com.taobao.munion;

public final class StringRes {
    /**
     * The eight _common_ entries take 0x7f050000 to 0x7f050007. Each value is 0x7f050000 plus the
     * field's zero-based position in the class.
     */
    public static int taobao_common_action_info_exist = 0x7f050000;
    public static int taobao_common_info_interrupt = 0x7f050001;
    public static int taobao_common_action_pause = 0x7f050002;
    public static int taobao_common_action_continue = 0x7f050003;
    public static int taobao_common_action_cancel = 0x7f050004;
    public static int taobao_common_download_notification_prefix = 0x7f050005;
    public static int taobao_common_network_break_alert = 0x7f050006;
    public static int taobao_common_download_failed = 0x7f050007;
    /**
     * The six pull_to_refresh labels form a plain set (0x7f050008 to 0x7f05000a) and a from_bottom
     * set (0x7f05000b to 0x7f05000d). Each set runs pull, release, refreshing, so matching entries
     * are exactly three apart.
     */
    public static int pull_to_refresh_pull_label = 0x7f050008;
    public static int pull_to_refresh_release_label = 0x7f050009;
    public static int pull_to_refresh_refreshing_label = 0x7f05000a;
    public static int pull_to_refresh_from_bottom_pull_label = 0x7f05000b;
    public static int pull_to_refresh_from_bottom_release_label = 0x7f05000c;
    public static int pull_to_refresh_from_bottom_refreshing_label = 0x7f05000d;
    /**
     * The _xp_size and _xp_more names also exist in IdRes with other values: 0x7f060046 and
     * 0x7f060034 there, against 0x7f05000e and 0x7f050015 here.
     */
    public static int taobao_xp_size = 0x7f05000e;
    public static int taobao_xp_action_open = 0x7f05000f;
    public static int taobao_xp_action_browse = 0x7f050010;
    public static int taobao_xp_action_download = 0x7f050011;
    public static int taobao_xp_action_call = 0x7f050012;
    public static int taobao_xp_network_break_alert = 0x7f050013;
    public static int taobao_xp_back_to_top = 0x7f050014;
    public static int taobao_xp_more = 0x7f050015;
    public static int taobao_xp_back = 0x7f050016;
    public static int taobao_xp_title_info = 0x7f050017;
    public static int taobao_xp_dowload_dialog_dinfo = 0x7f050018;
    public static int taobao_xp_dowload_dialog_cinfo = 0x7f050019;
    public static int taobao_xp_dowloadOrNot = 0x7f05001a;
    public static int taobao_xp_failed_loading = 0x7f05001b;
    public static int taobao_xp_tip_download_pre = 0x7f05001c;
    public static int taobao_xp_info_banner_deprecated = 0x7f05001d;
    public static int taobao_xp_no_browser_tips = 0x7f05001e;
    public static int taobao_xp_more_content = 0x7f05001f;
    /**
     * The last value is 0x7f050020, so 0x7f050021 is the first value not used in this class.
     */
    public static int taobao_xp_pickup = 0x7f050020;
}
