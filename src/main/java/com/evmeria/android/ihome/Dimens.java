/*
 * Integer resource IDs for dimension values, kept as plain literals instead of generated ones.
 * ToastUtils passes toast_margin_buttom to Resources.getDimensionPixelOffset to get its bottom
 * offset, so each literal must match an ID that the app's resources define. If a literal does not
 * match, the lookup either returns the wrong dimension or fails to find one.
 */
package com.evmeria.android.ihome;

public final class Dimens {
				
	/**
	 * From this entry down to xlistview_divider_height, each value is one more than the one before
	 * it, with no gaps. There are 29 entries in all.
	 */
	public static final int text_size_smallest = 2131165184;
	
	public static final int text_size_micro = 2131165185;
	
	public static final int text_size_small = 2131165186;

	public static final int text_size_smedium = 2131165187;
	
	public static final int text_size_medium = 2131165188;
	
	public static final int text_size_large = 2131165189;
	
	public static final int text_size_xlarge = 2131165190;
	
	public static final int activity_vertical_padding = 2131165191;
	
	public static final int activity_horizontal_padding = 2131165192;
	
	/**
	 * ToastUtils reads this as the bottom offset for toasts that are not centred.
	 */
	public static final int toast_margin_buttom = 2131165193;
	
	public static final int indicator_right_padding = 2131165194;
	
	public static final int indicator_corner_radius = 2131165195;
	
	public static final int indicator_internal_padding = 2131165196;
	
	public static final int header_footer_left_right_padding = 2131165197;
	
	public static final int header_footer_top_bottom_padding = 2131165198;
	
	public static final int um_cm_actionbar_height = 2131165199;
	
	public static final int um_cm_actionbar_item_height = 2131165200;
	
	public static final int um_cm_actionbar_item_width = 2131165201;
	
	public static final int um_cm_actionbar_button_item_width = 2131165202;
	
	public static final int titlebar_height = 2131165203;
	
	public static final int titlebar_item_width = 2131165204;
	
	public static final int titlebar_item_height = 2131165205;
	
	public static final int titlebar_item_padding = 2131165206;
	
	public static final int titlebar_title = 2131165207;
	
	public static final int titlebar_right = 2131165208;
	
	public static final int alphabet_size = 2131165209;
	
	public static final int umeng_socialize_pad_window_height = 2131165210;
	
	public static final int umeng_socialize_pad_window_width = 2131165211;

    public static final int xlistview_divider_height = 2131165212;
}
