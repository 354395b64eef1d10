/*
 * Holds nineteen named int values as public static fields that other code reads directly; the
 * class has no methods, so these fields are its only state.
 */
package com.taobao.munion;

public final class AnimRes {
    /**
     * Not final, so this is not a compile-time constant: callers fetch the current value at run
     * time, an assignment anywhere changes it for every reader, and it cannot serve as a switch
     * case label or an annotation argument.
     */
    public static int taobao_xp_cm_fade_in = 0x7f040000;
    public static int taobao_xp_cm_fade_out = 0x7f040001;
    public static int taobao_xp_cm_progressbar = 0x7f040002;
    public static int taobao_xp_cm_ptf_slide_in_from_bottom = 0x7f040003;
    public static int taobao_xp_cm_ptf_slide_in_from_top = 0x7f040004;
    public static int taobao_xp_cm_ptf_slide_out_to_bottom = 0x7f040005;
    public static int taobao_xp_cm_ptf_slide_out_to_top = 0x7f040006;
    public static int taobao_xp_cm_push_up_in = 0x7f040007;
    public static int taobao_xp_cm_push_up_out = 0x7f040008;
    public static int taobao_xp_cm_slide_in_from_bottom = 0x7f040009;
    public static int taobao_xp_cm_slide_in_from_left = 0x7f04000a;
    public static int taobao_xp_cm_slide_in_from_right = 0x7f04000b;
    public static int taobao_xp_cm_slide_in_from_top = 0x7f04000c;
    public static int taobao_xp_cm_slide_out_from_bottom = 0x7f04000d;
    public static int taobao_xp_cm_slide_out_from_left = 0x7f04000e;
    public static int taobao_xp_cm_slide_out_from_right = 0x7f04000f;
    public static int taobao_xp_cm_slide_out_from_top = 0x7f040010;
    public static int taobao_xp_cm_zoom_in = 0x7f040011;
    /**
     * Values rise by one per line from 0x7f040000 to this last one, 0x7f040012, so 0x7f040013 is
     * the first value not used in this class.
     */
    public static int taobao_xp_cm_zoom_out = 0x7f040012;
}
