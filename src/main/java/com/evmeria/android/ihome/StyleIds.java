/*
 * Holds only public static final int constants. As compile-time constants, their values are copied
 * into every class that reads them, so a changed value reaches those classes only after they are
 * recompiled.
 */
package com.evmeria.android.ihome;

public final class StyleIds {
    /**
     * The 38 values are distinct and fill every integer from 2131361792 to 2131361829. They are
     * listed by name, not by value.
     */
    public static final int CustomTabPageIndicator_Text = 2131361807;
    public static final int DefaltTabIndicator = 2131361805;
    public static final int DefaultStyledIndicators = 2131361803;
    public static final int SwipeBack = 2131361792;
    public static final int TaobaoStyledIndicators = 2131361804;
    public static final int TaobaoTabIndicator = 2131361806;
    public static final int TextAppearance_TabPageIndicator = 2131361810;
    public static final int Theme_UMDefault = 2131361825;
    public static final int Theme_UMDialog = 2131361824;
    public static final int TitleBar = 2131361812;
    public static final int TitleBarMiddleText = 2131361813;
    public static final int TitleBarRightImg = 2131361815;
    public static final int TitleBarRightText = 2131361814;
    public static final int UmengActionBarItem = 2131361802;
    public static final int UmengActionbarDefault = 2131361801;
    public static final int Widget = 2131361808;
    public static final int Widget_IconPageIndicator = 2131361811;
    public static final int Widget_TabPageIndicator = 2131361809;
    public static final int XListViewStyle = 2131361829;
    public static final int taobao_xp_cloud_dialog_animation = 2131361799;
    public static final int taobao_xp_dialog_animations = 2131361795;
    public static final int taobao_xp_dialog_download = 2131361793;
    public static final int taobao_xp_dialog_download_window = 2131361794;
    public static final int taobao_xp_suppose_cell_image = 2131361796;
    public static final int taobao_xp_suppose_cell_text = 2131361797;
    public static final int taobao_xp_welcome_dialog_animation = 2131361798;
    public static final int taobao_xp_welcome_dialog_style = 2131361800;
    public static final int umeng_socialize_action_bar_item_im = 2131361817;
    public static final int umeng_socialize_action_bar_item_tv = 2131361818;
    public static final int umeng_socialize_action_bar_itemlayout = 2131361816;
    public static final int umeng_socialize_dialog_anim_fade = 2131361822;
    public static final int umeng_socialize_dialog_animations = 2131361821;
    public static final int umeng_socialize_divider = 2131361826;
    public static final int umeng_socialize_edit_padding = 2131361828;
    public static final int umeng_socialize_list_item = 2131361827;
    public static final int umeng_socialize_popup_dialog = 2131361820;
    public static final int umeng_socialize_popup_dialog_anim = 2131361819;
    public static final int umeng_socialize_shareboard_animation = 2131361823;
}
