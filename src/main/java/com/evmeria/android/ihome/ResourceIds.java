/*
 * Holds a flat table of named int identifiers, one public constant per name, with no methods or
 * logic. Every field is a compile-time constant, so the Java compiler copies its number into each
 * class that reads it; after changing a value here, every such class must be recompiled or it
 * keeps the old number. Declaration order follows the names, mostly alphabetically, while the
 * values run in their own order, often as consecutive blocks of related names.
 */
package com.evmeria.android.ihome;

/**
 * Declared final so it cannot be subclassed; the implicit public constructor still allows
 * instances, which carry no state.
 */
public final class ResourceIds {

    /**
     * The action_ values sit one step after actionbar (2131296734): back 735, forward 736, reflush
     * 737 and close 738 in the last three digits, so the order here follows names, not values.
     */
    public static final int action_back = 2131296735;

    public static final int action_close = 2131296738;

    public static final int action_forward = 2131296736;

    public static final int action_reflush = 2131296737;

    public static final int actionbar = 2131296734;

    public static final int actionbar_actions = 2131296751;

    /**
     * actionbar_home starts a run at 2131296742: title_view 743, title 744, title_indicator 745,
     * title_right 746, home_left 747, home_is_back 748, view_plus 749, plus 750 and actions 751,
     * while actionbar_item is 753 because 752 belongs to another constant.
     */
    public static final int actionbar_home = 2131296742;

    public static final int actionbar_home_is_back = 2131296748;

    public static final int actionbar_home_left = 2131296747;

    public static final int actionbar_item = 2131296753;

    public static final int actionbar_plus = 2131296750;

    public static final int actionbar_title = 2131296744;

    public static final int actionbar_title_indicator = 2131296745;

    public static final int actionbar_title_right = 2131296746;

    public static final int actionbar_title_view = 2131296743;

    public static final int actionbar_view_plus = 2131296749;

    /**
     * left, right, bottom, all, gridview, webview, scrollview, disabled, the four pull modes,
     * both, manualOnly, rotate, flip and center fill 2131296256 through 2131296272 with no gap;
     * these seventeen are the lowest values in the class.
     */
    public static final int all = 2131296259;

    public static final int both = 2131296266;

    public static final int bottom = 2131296258;

    /**
     * cannel_button (819) falls in an unbroken run from 2131296814 to 2131296821 with
     * vp_title_bar_normal, search_icon_iv, search_delete, mirror_search_text, vp_search_content,
     * search_icon and search_edit, spread across the name order.
     */
    public static final int cannel_button = 2131296819;

    public static final int center = 2131296272;

    /**
     * common_mask_tips 765 and common_mask_guide 766 come right after error_layout 764, so the
     * value order reverses the name order.
     */
    public static final int common_mask_guide = 2131296766;

    public static final int common_mask_tips = 2131296765;

    /**
     * impressionIv 808, describle 809, promoter_price 810, price 811, sells 812 and indicator 813
     * form one consecutive run.
     */
    public static final int describle = 2131296809;

    public static final int disabled = 2131296263;

    public static final int error_layout = 2131296764;

    public static final int fl_inner = 2131296769;

    public static final int flip = 2131296271;

    public static final int fragment_container = 2131296768;

    public static final int gridview = 2131296260;

    public static final int header = 2131296897;

    public static final int impressionIv = 2131296808;

    public static final int indicator = 2131296813;

    public static final int left = 2131296256;

    /**
     * listView 865 sits between search_text 864 and slideBar 866.
     */
    public static final int listView = 2131296865;

    public static final int manualOnly = 2131296267;

    public static final int mirror_search_text = 2131296817;

    public static final int munion_actionbar = 2131296752;

    public static final int price = 2131296811;

    public static final int progress_bar_parent = 2131296911;

    public static final int promoter_price = 2131296810;

    public static final int pullDownFromTop = 2131296268;

    public static final int pullFromEnd = 2131296265;

    public static final int pullFromStart = 2131296264;

    public static final int pullUpFromBottom = 2131296269;

    /**
     * The pull_to_refresh_ image 770, progress 771, text 773 and sub_text 774 share a block with
     * text_vp at 772, while pull_to_refresh_updated_at is 2131296935, far outside that block.
     */
    public static final int pull_to_refresh_image = 2131296770;

    public static final int pull_to_refresh_progress = 2131296771;

    public static final int pull_to_refresh_sub_text = 2131296774;

    public static final int pull_to_refresh_text = 2131296773;

    public static final int pull_to_refresh_updated_at = 2131296935;

    public static final int right = 2131296257;

    public static final int rotate = 2131296270;

    public static final int screen = 2131296741;

    public static final int scrollview = 2131296262;

    public static final int search_delete = 2131296816;

    public static final int search_edit = 2131296821;

    public static final int search_icon = 2131296820;

    public static final int search_icon_iv = 2131296815;

    public static final int search_text = 2131296864;

    public static final int section = 2131296756;

    public static final int sells = 2131296812;

    public static final int slideBar = 2131296866;

    /**
     * swipe holds 2131296675, and the ten notification constants declared after it take 2131296676
     * through 2131296685, one value each.
     */
    public static final int swipe = 2131296675;

    public static final int taobao_common_app = 2131296676;

    public static final int taobao_common_appIcon = 2131296677;

    public static final int taobao_common_description = 2131296684;

    public static final int taobao_common_notification = 2131296682;

    public static final int taobao_common_notification_controller = 2131296679;

    public static final int taobao_common_progress_bar = 2131296685;

    public static final int taobao_common_progress_text = 2131296678;

    public static final int taobao_common_rich_notification_cancel = 2131296681;

    public static final int taobao_common_rich_notification_continue = 2131296680;

    public static final int taobao_common_title = 2131296683;

    /**
     * The first _xp_ group runs from panelHeight 2131296686 through more 2131296700. A second _xp_
     * group further down repeats its names in the same value order from 2131296701, 15 higher for
     * panelHeight, actionBar and cancel, but has no cm_title_bar_text, so from appIcon0 on the
     * offset is 14, e.g. more 700 against 714.
     */
    public static final int taobao_xp_ScrollView = 2131296694;

    public static final int taobao_xp_actionBar = 2131296687;

    public static final int taobao_xp_ad_action_btn = 2131296789;

    public static final int taobao_xp_appIcon0 = 2131296690;

    /**
     * Differs from appIcon0 above only in case; Java names are case-sensitive, so these are two
     * constants, 2131296690 and 2131296725. appiconN and apptextN alternate, with appiconN at
     * 2131296725 plus 2N and apptextN one higher, e.g. appicon2 729 and apptext2 730.
     */
    public static final int taobao_xp_appicon0 = 2131296725;

    public static final int taobao_xp_appicon1 = 2131296727;

    public static final int taobao_xp_appicon2 = 2131296729;

    public static final int taobao_xp_appicon3 = 2131296731;

    public static final int taobao_xp_appname = 2131296691;

    public static final int taobao_xp_apptext0 = 2131296726;

    public static final int taobao_xp_apptext1 = 2131296728;

    public static final int taobao_xp_apptext2 = 2131296730;

    public static final int taobao_xp_apptext3 = 2131296732;

    public static final int taobao_xp_cancel = 2131296688;

    public static final int taobao_xp_cm_title_bar_text = 2131296689;

    public static final int taobao_xp_des = 2131296788;

    public static final int taobao_xp_des0 = 2131296699;

    /**
     * detail0 715, message 716, photo 717 and size 718 are followed by test_left 719, test_step
     * 720, test_right 721, swipeview 722, suppose 723 and suppose_iconparent 724, leading into the
     * appicon block; rootId 733 ends it, just below actionbar at 734.
     */
    public static final int taobao_xp_detail0 = 2131296715;

    public static final int taobao_xp_dev = 2131296692;

    public static final int taobao_xp_dlCon = 2131296698;

    public static final int taobao_xp_gallery_parent = 2131296695;

    public static final int taobao_xp_gallery_progress = 2131296697;

    public static final int taobao_xp_horizontalstip = 2131296696;

    public static final int taobao_xp_icon = 2131296785;

    public static final int taobao_xp_icon_area = 2131296784;

    public static final int taobao_xp_message = 2131296716;

    public static final int taobao_xp_more = 2131296700;

    public static final int taobao_xp_name = 2131296787;

    public static final int taobao_xp_new_tip = 2131296786;

    public static final int taobao_xp_ok = 2131296693;

    public static final int taobao_xp_panelHeight = 2131296686;

    public static final int taobao_xp_photo = 2131296717;

    public static final int taobao_xp_progressbar = 2131296740;

    public static final int taobao_xp_rootId = 2131296733;

    public static final int taobao_xp_size = 2131296718;

    public static final int taobao_xp_suppose = 2131296723;

    public static final int taobao_xp_suppose_iconparent = 2131296724;

    public static final int taobao_xp_swipeview = 2131296722;

    public static final int taobao_xp_webview = 2131296739;

    /**
     * By value the order is left 719, step 720, right 721, not the alphabetical order used here.
     */
    public static final int test_left = 2131296719;

    public static final int test_right = 2131296721;

    public static final int test_step = 2131296720;

    public static final int text = 2131296757;

    public static final int text_vp = 2131296772;

    /**
     * The tipslayout_ values run 824 error_layout, 825 error_img, 826 error_text, 827
     * loading_text.
     */
    public static final int tipslayout_error_img = 2131296825;

    public static final int tipslayout_error_layout = 2131296824;

    public static final int tipslayout_error_text = 2131296826;

    public static final int tipslayout_loading_text = 2131296827;

    public static final int title = 2131296862;

    /**
     * The titlebar_ values run layout 830, left_layout 831, right_layout 832, right_layout2 833,
     * title 834, item 835.
     */
    public static final int titlebar_item = 2131296835;

    public static final int titlebar_layout = 2131296830;

    public static final int titlebar_left_layout = 2131296831;

    public static final int titlebar_right_layout = 2131296832;

    public static final int titlebar_right_layout2 = 2131296833;

    public static final int titlebar_title = 2131296834;

    /**
     * These seven notification constants repeat suffixes of the group after swipe but take their
     * own run, 2131296836 through 2131296842; the two groups are separate fields, so changing one
     * leaves the other as it is.
     */
    public static final int umeng_common_notification = 2131296840;

    public static final int umeng_common_notification_controller = 2131296837;

    public static final int umeng_common_progress_bar = 2131296842;

    public static final int umeng_common_progress_text = 2131296836;

    public static final int umeng_common_rich_notification_cancel = 2131296839;

    public static final int umeng_common_rich_notification_continue = 2131296838;

    public static final int umeng_common_title = 2131296841;

    /**
     * The socialize constants span 2131296843 (funcation_area) to 2131296961 (divider), with
     * unprefixed names such as title 862, header 897, webView 910 and progress_bar_parent 911
     * mixed into that range. Each _im field is followed by its _tv twin one value higher, e.g.
     * comment 845 and 846, share 853 and 854, pv 858 and 859.
     */
    public static final int umeng_socialize_action_comment_im = 2131296845;

    public static final int umeng_socialize_action_comment_tv = 2131296846;

    public static final int umeng_socialize_action_like_tv = 2131296850;

    public static final int umeng_socialize_action_pv_im = 2131296858;

    public static final int umeng_socialize_action_pv_tv = 2131296859;

    public static final int umeng_socialize_action_share_im = 2131296853;

    public static final int umeng_socialize_action_share_tv = 2131296854;

    public static final int umeng_socialize_action_user_center_im = 2131296856;

    public static final int umeng_socialize_action_user_center_tv = 2131296857;

    public static final int umeng_socialize_alert_body = 2131296869;

    public static final int umeng_socialize_alert_button = 2131296871;

    public static final int umeng_socialize_alert_footer = 2131296870;

    public static final int umeng_socialize_avatar_imv = 2131296860;

    /**
     * By value the bind_ order is qzone 872, tel 873, sina 874, renren 875, douban 876, no_tip
     * 877, cancel 878.
     */
    public static final int umeng_socialize_bind_cancel = 2131296878;

    public static final int umeng_socialize_bind_douban = 2131296876;

    public static final int umeng_socialize_bind_no_tip = 2131296877;

    public static final int umeng_socialize_bind_qzone = 2131296872;

    public static final int umeng_socialize_bind_renren = 2131296875;

    public static final int umeng_socialize_bind_sina = 2131296874;

    public static final int umeng_socialize_bind_tel = 2131296873;

    public static final int umeng_socialize_comment_avatar = 2131296881;

    public static final int umeng_socialize_comment_bt = 2131296844;

    public static final int umeng_socialize_comment_item = 2131296879;

    public static final int umeng_socialize_comment_item_content = 2131296883;

    public static final int umeng_socialize_comment_item_has_location = 2131296885;

    public static final int umeng_socialize_comment_item_name = 2131296882;

    public static final int umeng_socialize_comment_item_profile_gp = 2131296880;

    public static final int umeng_socialize_comment_item_time = 2131296884;

    public static final int umeng_socialize_comment_list = 2131296895;

    public static final int umeng_socialize_comment_list_progress = 2131296896;

    public static final int umeng_socialize_comment_more_root = 2131296889;

    public static final int umeng_socialize_comment_write = 2131296894;

    public static final int umeng_socialize_content = 2131296890;

    public static final int umeng_socialize_divider = 2131296961;

    public static final int umeng_socialize_first_area = 2131296900;

    public static final int umeng_socialize_first_area_title = 2131296899;

    public static final int umeng_socialize_follow = 2131296908;

    public static final int umeng_socialize_follow_check = 2131296909;

    public static final int umeng_socialize_follow_layout = 2131296927;

    public static final int umeng_socialize_full_alert_dialog_divider = 2131296906;

    public static final int umeng_socialize_full_alert_dialog_item_icon = 2131296903;

    public static final int umeng_socialize_full_alert_dialog_item_status = 2131296905;

    public static final int umeng_socialize_full_alert_dialog_item_text = 2131296904;

    public static final int umeng_socialize_funcation_area = 2131296843;

    public static final int umeng_socialize_ic = 2131296949;

    public static final int umeng_socialize_icon = 2131296958;

    public static final int umeng_socialize_info = 2131296888;

    public static final int umeng_socialize_like_bt = 2131296847;

    public static final int umeng_socialize_like_bt_progress = 2131296851;

    public static final int umeng_socialize_like_bt_show = 2131296848;

    public static final int umeng_socialize_like_icon = 2131296849;

    public static final int umeng_socialize_line_edit = 2131296893;

    public static final int umeng_socialize_line_serach = 2131296863;

    public static final int umeng_socialize_load_error = 2131296947;

    public static final int umeng_socialize_location_ic = 2131296917;

    public static final int umeng_socialize_location_progressbar = 2131296918;

    public static final int umeng_socialize_loginAddr = 2131296954;

    public static final int umeng_socialize_loginButton = 2131296953;

    public static final int umeng_socialize_loginNm = 2131296951;

    public static final int umeng_socialize_login_switch = 2131296952;

    public static final int umeng_socialize_map = 2131296886;

    public static final int umeng_socialize_map_invisable = 2131296887;

    public static final int umeng_socialize_msg = 2131296959;

    public static final int umeng_socialize_pb = 2131296892;

    public static final int umeng_socialize_post_comment_bottom_area = 2131296913;

    public static final int umeng_socialize_post_comment_edittext = 2131296920;

    public static final int umeng_socialize_post_comment_fetch_img = 2131296914;

    public static final int umeng_socialize_post_comment_location = 2131296915;

    public static final int umeng_socialize_post_comment_previewImg = 2131296916;

    public static final int umeng_socialize_post_comment_titlebar = 2131296912;

    public static final int umeng_socialize_post_cws_ic = 2131296921;

    public static final int umeng_socialize_post_cws_selected = 2131296922;

    public static final int umeng_socialize_post_fetch_image = 2131296926;

    public static final int umeng_socialize_post_ws_area = 2131296919;

    public static final int umeng_socialize_progress = 2131296867;

    public static final int umeng_socialize_second_area = 2131296902;

    public static final int umeng_socialize_second_area_title = 2131296901;

    public static final int umeng_socialize_share_area = 2131296955;

    public static final int umeng_socialize_share_at = 2131296929;

    public static final int umeng_socialize_share_bottom_area = 2131296925;

    public static final int umeng_socialize_share_bt = 2131296852;

    public static final int umeng_socialize_share_config_area = 2131296957;

    public static final int umeng_socialize_share_edittext = 2131296933;

    public static final int umeng_socialize_share_location = 2131296928;

    public static final int umeng_socialize_share_previewImg = 2131296930;

    public static final int umeng_socialize_share_previewImg_progressbar = 2131296932;

    public static final int umeng_socialize_share_previewImg_remove = 2131296931;

    public static final int umeng_socialize_share_root = 2131296923;

    public static final int umeng_socialize_share_titlebar = 2131296924;

    public static final int umeng_socialize_share_tv = 2131296956;

    public static final int umeng_socialize_share_word_num = 2131296934;

    public static final int umeng_socialize_shareboard_image = 2131296936;

    public static final int umeng_socialize_shareboard_pltform_name = 2131296937;

    public static final int umeng_socialize_spinner_img = 2131296938;

    public static final int umeng_socialize_spinner_txt = 2131296939;

    public static final int umeng_socialize_text = 2131296891;

    public static final int umeng_socialize_text_view = 2131296861;

    public static final int umeng_socialize_tipinfo = 2131296868;

    public static final int umeng_socialize_title = 2131296898;

    public static final int umeng_socialize_title_bar_leftBt = 2131296940;

    public static final int umeng_socialize_title_bar_middleTv = 2131296941;

    public static final int umeng_socialize_title_bar_middle_tab = 2131296942;

    public static final int umeng_socialize_title_bar_rightBt = 2131296945;

    public static final int umeng_socialize_title_bar_rightBt_progress = 2131296946;

    public static final int umeng_socialize_title_middle_left = 2131296943;

    public static final int umeng_socialize_title_middle_right = 2131296944;

    public static final int umeng_socialize_title_tv = 2131296950;

    public static final int umeng_socialize_titlebar = 2131296907;

    public static final int umeng_socialize_toggle = 2131296960;

    public static final int umeng_socialize_ucenter_info = 2131296948;

    public static final int umeng_socialize_user_center_bt = 2131296855;

    /**
     * The update values run wifi_indicator 962, id_close 963, content 964, id_check 965, id_ok
     * 966, id_cancel 967, id_ignore 968.
     */
    public static final int umeng_update_content = 2131296964;

    public static final int umeng_update_id_cancel = 2131296967;

    public static final int umeng_update_id_check = 2131296965;

    public static final int umeng_update_id_close = 2131296963;

    public static final int umeng_update_id_ignore = 2131296968;

    public static final int umeng_update_id_ok = 2131296966;

    public static final int umeng_update_wifi_indicator = 2131296962;

    public static final int umeng_xp_ScrollView = 2131296708;

    public static final int umeng_xp_actionBar = 2131296702;

    public static final int umeng_xp_action_btn = 2131296804;

    public static final int umeng_xp_addr = 2131296805;

    public static final int umeng_xp_appIcon0 = 2131296704;

    public static final int umeng_xp_appname = 2131296705;

    public static final int umeng_xp_banner = 2131296783;

    public static final int umeng_xp_cancel = 2131296703;

    public static final int umeng_xp_content = 2131296761;

    public static final int umeng_xp_des0 = 2131296713;

    public static final int umeng_xp_dev = 2131296706;

    public static final int umeng_xp_dlCon = 2131296712;

    public static final int umeng_xp_ew_content_frame = 2131296776;

    public static final int umeng_xp_ew_curtain = 2131296779;

    public static final int umeng_xp_ew_error = 2131296763;

    public static final int umeng_xp_ew_error_btn = 2131296767;

    public static final int umeng_xp_ew_footview = 2131296777;

    public static final int umeng_xp_ew_gridview = 2131296782;

    public static final int umeng_xp_ew_item_describle = 2131296793;

    public static final int umeng_xp_ew_item_imv = 2131296790;

    public static final int umeng_xp_ew_item_price = 2131296791;

    public static final int umeng_xp_ew_item_price_symbol = 2131296792;

    public static final int umeng_xp_ew_item_sells = 2131296807;

    public static final int umeng_xp_ew_layout_content = 2131296758;

    public static final int umeng_xp_ew_pageIndicator = 2131296754;

    public static final int umeng_xp_ew_page_loading = 2131296778;

    public static final int umeng_xp_ew_pager = 2131296755;

    public static final int umeng_xp_ew_root = 2131296775;

    public static final int umeng_xp_ew_search_result_content = 2131296781;

    public static final int umeng_xp_ew_search_result_layout = 2131296780;

    public static final int umeng_xp_ew_title_layout = 2131296759;

    public static final int umeng_xp_gallery_parent = 2131296709;

    public static final int umeng_xp_gallery_progress = 2131296711;

    public static final int umeng_xp_handler_grid_item_icon = 2131296795;

    public static final int umeng_xp_handler_grid_item_tv = 2131296797;

    public static final int umeng_xp_header_frame = 2131296760;

    public static final int umeng_xp_horizontalstip = 2131296710;

    public static final int umeng_xp_icon_area = 2131296794;

    public static final int umeng_xp_image = 2131296798;

    public static final int umeng_xp_more = 2131296714;

    public static final int umeng_xp_name = 2131296800;

    public static final int umeng_xp_new_tip = 2131296796;

    public static final int umeng_xp_ok = 2131296707;

    public static final int umeng_xp_order = 2131296799;

    public static final int umeng_xp_orders = 2131296803;

    public static final int umeng_xp_panelHeight = 2131296701;

    public static final int umeng_xp_preloading = 2131296762;

    public static final int umeng_xp_price = 2131296802;

    public static final int umeng_xp_promoterPrice = 2131296801;

    public static final int umeng_xp_publisher = 2131296806;

    public static final int vp_search_content = 2131296818;

    public static final int vp_title_bar_normal = 2131296814;

    /**
     * Differs from webview below only in case, so the two are separate constants: webView is
     * 2131296910, webview 2131296261.
     */
    public static final int webView = 2131296910;

    public static final int webview = 2131296261;

    /**
     * The xlistview_ footer takes 978 to 980 (content, progressbar, hint) and the header 981 to
     * 987 (content, text, hint, timelabel, time, arrow, progressbar).
     */
    public static final int xlistview_footer_content = 2131296978;

    public static final int xlistview_footer_hint_textview = 2131296980;

    public static final int xlistview_footer_progressbar = 2131296979;

    public static final int xlistview_header_arrow = 2131296986;

    public static final int xlistview_header_content = 2131296981;

    public static final int xlistview_header_hint_textview = 2131296983;

    /**
     * 2131296987 is the largest value in the class; an int constant can reach 2147483647, another
     * 16186660.
     */
    public static final int xlistview_header_progressbar = 2131296987;

    public static final int xlistview_header_time = 2131296985;

    public static final int xlistview_header_text = 2131296982;

    public static final int xlistview_header_timelabel = 2131296984;

    /**
     * Declared after the xlistview_ fields though its name sorts earlier; 2131296406 and
     * 2131296407 are the only values here between center (2131296272) and swipe (2131296675).
     */
    public static final int load_more_footer = 2131296406;

    public static final int load_more_progressBar = 2131296407;
}
