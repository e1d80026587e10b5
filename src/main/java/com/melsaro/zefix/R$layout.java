/*
 * Maps layout resource names to int identifiers with type byte 0x0d, entries 0x00e0 through 0x0100
 * without gaps. An ID is passed to a call such as LayoutInflater.inflate or
 * Activity.setContentView to build a view tree, since the int alone holds no layout.
 */
package com.melsaro.zefix;

public final class R$layout {
    /**
     * Same name as a view ID but a different value: 0x7f0d00e0 here against 0x7f0a028a in the id
     * class. Passing the id-class constant to inflate would not name a layout resource.
     */
    public static final int mbridge_bt_container = 0x7f0d00e0;
    public static final int mbridge_cm_alertview = 0x7f0d00e1;
    public static final int mbridge_cm_feedbackview = 0x7f0d00e2;
    public static final int mbridge_interstitial_activity = 0x7f0d00e3;
    public static final int mbridge_more_offer_activity = 0x7f0d00e4;
    public static final int mbridge_nativex_fullbasescreen = 0x7f0d00e5;
    public static final int mbridge_nativex_fullscreen_top = 0x7f0d00e6;
    public static final int mbridge_nativex_mbmediaview = 0x7f0d00e7;
    public static final int mbridge_nativex_playerview = 0x7f0d00e8;
    public static final int mbridge_playercommon_player_view = 0x7f0d00e9;
    public static final int mbridge_reward_activity_video_templete = 0x7f0d00ea;
    public static final int mbridge_reward_activity_video_templete_transparent = 0x7f0d00eb;
    public static final int mbridge_reward_clickable_cta = 0x7f0d00ec;
    /**
     * The landscape and portrait variants, with and without the _v7 suffix, are four distinct IDs
     * from 0x00ed to 0x00f0. Choosing among them is left to the calling code.
     */
    public static final int mbridge_reward_end_card_layout_landscape = 0x7f0d00ed;
    public static final int mbridge_reward_end_card_layout_landscape_v7 = 0x7f0d00ee;
    public static final int mbridge_reward_end_card_layout_portrait = 0x7f0d00ef;
    public static final int mbridge_reward_end_card_layout_portrait_v7 = 0x7f0d00f0;
    public static final int mbridge_reward_end_card_more_offer_item = 0x7f0d00f1;
    public static final int mbridge_reward_endcard_h5 = 0x7f0d00f2;
    public static final int mbridge_reward_endcard_native_half_landscape = 0x7f0d00f3;
    public static final int mbridge_reward_endcard_native_half_portrait = 0x7f0d00f4;
    public static final int mbridge_reward_endcard_native_hor = 0x7f0d00f5;
    public static final int mbridge_reward_endcard_native_land = 0x7f0d00f6;
    public static final int mbridge_reward_endcard_vast = 0x7f0d00f7;
    public static final int mbridge_reward_layer_floor = 0x7f0d00f8;
    /**
     * The floor entries with numeric suffixes, 0x00f9 and 0x00fa, are separate layouts. The
     * numbers are part of their names and are not derived from anything here.
     */
    public static final int mbridge_reward_layer_floor_302 = 0x7f0d00f9;
    public static final int mbridge_reward_layer_floor_802 = 0x7f0d00fa;
    public static final int mbridge_reward_layer_floor_bottom = 0x7f0d00fb;
    public static final int mbridge_reward_videoend_cover = 0x7f0d00fc;
    public static final int mbridge_reward_videoview_item = 0x7f0d00fd;
    public static final int mbridge_reward_view_tag_item = 0x7f0d00fe;
    public static final int mbridge_same_choice_one_layout_landscape = 0x7f0d00ff;
    /**
     * Last layout entry, 0x0100. The range 0x00e0 to 0x0100 holds 33 layouts.
     */
    public static final int mbridge_same_choice_one_layout_portrait = 0x7f0d0100;
}
