/*
 * Maps color resource names to int identifiers for Android resource lookup. Each value has package
 * byte 0x7f, type byte 0x06 and a 16-bit entry index. The entries run without gaps from 0x0119 to
 * 0x0148, in the alphabetical order of the names. The ints are identifiers, not ARGB colors, so
 * they must be resolved through Resources or Context before they are used for drawing.
 */
package com.melsaro.zefix;

/**
 * Final holder of compile-time int constants. Java inlines such values into the code that
 * references them, so a class compiled against an older copy keeps the old numbers until it is
 * recompiled.
 */
public final class R$color {
    /**
     * Example: 0x7f060119 splits into package 0x7f, type 0x06 and entry 0x0119, which is 281 in
     * decimal.
     */
    public static final int mbridge_black_alpha_50 = 0x7f060119;
    public static final int mbridge_cm_feedback_dialog_chice_bg_pressed = 0x7f06011a;
    public static final int mbridge_cm_feedback_rb_text_color_color_list = 0x7f06011b;
    /**
     * Despite the digits in the name, this int is a resource identifier. Passing it straight to a
     * method that expects a color value would paint the wrong color.
     */
    public static final int mbridge_color_999999 = 0x7f06011c;
    public static final int mbridge_color_cc000000 = 0x7f06011d;
    public static final int mbridge_common_white = 0x7f06011e;
    public static final int mbridge_cpb_blue = 0x7f06011f;
    public static final int mbridge_cpb_blue_dark = 0x7f060120;
    public static final int mbridge_cpb_green = 0x7f060121;
    public static final int mbridge_cpb_green_dark = 0x7f060122;
    public static final int mbridge_cpb_grey = 0x7f060123;
    public static final int mbridge_cpb_red = 0x7f060124;
    public static final int mbridge_cpb_red_dark = 0x7f060125;
    public static final int mbridge_cpb_white = 0x7f060126;
    public static final int mbridge_interstitial_black = 0x7f060127;
    public static final int mbridge_interstitial_white = 0x7f060128;
    /**
     * Like every entry here, this value is unique within the class, so each name resolves to
     * exactly one color resource.
     */
    public static final int mbridge_more_offer_list_bg = 0x7f060129;
    public static final int mbridge_nativex_cta_txt_nor = 0x7f06012a;
    public static final int mbridge_nativex_cta_txt_pre = 0x7f06012b;
    public static final int mbridge_nativex_land_cta_bg_nor = 0x7f06012c;
    public static final int mbridge_nativex_por_cta_bg_nor = 0x7f06012d;
    public static final int mbridge_nativex_por_cta_bg_pre = 0x7f06012e;
    public static final int mbridge_nativex_sound_bg = 0x7f06012f;
    public static final int mbridge_reward_black = 0x7f060130;
    public static final int mbridge_reward_cta_bg = 0x7f060131;
    public static final int mbridge_reward_desc_textcolor = 0x7f060132;
    public static final int mbridge_reward_endcard_hor_bg = 0x7f060133;
    public static final int mbridge_reward_endcard_land_bg = 0x7f060134;
    public static final int mbridge_reward_endcard_line_bg = 0x7f060135;
    public static final int mbridge_reward_endcard_vast_bg = 0x7f060136;
    public static final int mbridge_reward_kiloo_background = 0x7f060137;
    public static final int mbridge_reward_layer_text_bg = 0x7f060138;
    public static final int mbridge_reward_minicard_bg = 0x7f060139;
    public static final int mbridge_reward_six_black_transparent = 0x7f06013a;
    public static final int mbridge_reward_six_black_transparent1 = 0x7f06013b;
    public static final int mbridge_reward_six_black_transparent2 = 0x7f06013c;
    public static final int mbridge_reward_title_textcolor = 0x7f06013d;
    public static final int mbridge_reward_white = 0x7f06013e;
    public static final int mbridge_video_common_alertview_bg = 0x7f06013f;
    public static final int mbridge_video_common_alertview_cancel_button_bg_default = 0x7f060140;
    public static final int mbridge_video_common_alertview_cancel_button_bg_pressed = 0x7f060141;
    public static final int mbridge_video_common_alertview_cancel_button_textcolor = 0x7f060142;
    public static final int mbridge_video_common_alertview_confirm_button_bg_default = 0x7f060143;
    public static final int mbridge_video_common_alertview_confirm_button_bg_pressed = 0x7f060144;
    public static final int mbridge_video_common_alertview_confirm_button_textcolor = 0x7f060145;
    public static final int mbridge_video_common_alertview_content_textcolor = 0x7f060146;
    public static final int mbridge_video_common_alertview_feedback_rb_bg = 0x7f060147;
    /**
     * Last color entry, 0x0148. With 0x0119 as the first, the block holds 48 consecutive IDs.
     */
    public static final int mbridge_video_common_alertview_title_textcolor = 0x7f060148;
}
