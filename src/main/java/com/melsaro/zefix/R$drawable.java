/*
 * Maps drawable resource names to int identifiers for Android resource lookup. Each value carries
 * package byte 0x7f and type byte 0x08, and the entries run contiguously from 0x02ba to 0x0320,
 * ordered alphabetically by name. Loading an image means passing one of these IDs to Resources or
 * Context, since the int itself holds no image data. Names that share a stem but end in _nor,
 * _pressed, _selected or _disabled are separate entries with separate IDs.
 */
package com.melsaro.zefix;

/**
 * The fields are compile-time ints, so referencing code stores the number itself rather than a
 * link to the field. Renaming a field breaks source that uses it, while changing a value leaves
 * already compiled callers holding the old number.
 */
public final class R$drawable {
    /**
     * First drawable entry: 0x7f0802ba, whose low 16 bits 0x02ba equal 698 in decimal.
     */
    public static final int mbridge_banner_close = 0x7f0802ba;
    public static final int mbridge_bottom_media_control = 0x7f0802bb;
    public static final int mbridge_choice_video_title = 0x7f0802bc;
    public static final int mbridge_choice_video_title_en_land = 0x7f0802bd;
    public static final int mbridge_choice_video_title_en_por = 0x7f0802be;
    /**
     * The alertview background and its button backgrounds are separate IDs. A button's default and
     * pressed variants sit one entry apart here, for example 0x02c1 and 0x02c2 for cancel.
     */
    public static final int mbridge_cm_alertview_bg = 0x7f0802bf;
    public static final int mbridge_cm_alertview_cancel_bg = 0x7f0802c0;
    public static final int mbridge_cm_alertview_cancel_bg_nor = 0x7f0802c1;
    public static final int mbridge_cm_alertview_cancel_bg_pressed = 0x7f0802c2;
    public static final int mbridge_cm_alertview_confirm_bg = 0x7f0802c3;
    public static final int mbridge_cm_alertview_confirm_bg_nor = 0x7f0802c4;
    public static final int mbridge_cm_alertview_confirm_bg_pressed = 0x7f0802c5;
    /**
     * The backward group holds four distinct IDs, 0x7f0802c6 to 0x7f0802c9. Each must be looked up
     * on its own, since none is derived from another.
     */
    public static final int mbridge_cm_backward = 0x7f0802c6;
    public static final int mbridge_cm_backward_disabled = 0x7f0802c7;
    public static final int mbridge_cm_backward_nor = 0x7f0802c8;
    public static final int mbridge_cm_backward_selected = 0x7f0802c9;
    public static final int mbridge_cm_circle_50black = 0x7f0802ca;
    public static final int mbridge_cm_end_animation = 0x7f0802cb;
    public static final int mbridge_cm_exits = 0x7f0802cc;
    public static final int mbridge_cm_exits_nor = 0x7f0802cd;
    public static final int mbridge_cm_exits_selected = 0x7f0802ce;
    public static final int mbridge_cm_feedback_btn_bg = 0x7f0802cf;
    public static final int mbridge_cm_feedback_choice_btn_bg = 0x7f0802d0;
    public static final int mbridge_cm_feedback_choice_btn_bg_nor = 0x7f0802d1;
    public static final int mbridge_cm_feedback_choice_btn_bg_pressed = 0x7f0802d2;
    public static final int mbridge_cm_feedback_dialog_view_bg = 0x7f0802d3;
    public static final int mbridge_cm_feedback_dialog_view_btn_bg = 0x7f0802d4;
    public static final int mbridge_cm_forward = 0x7f0802d5;
    public static final int mbridge_cm_forward_disabled = 0x7f0802d6;
    public static final int mbridge_cm_forward_nor = 0x7f0802d7;
    public static final int mbridge_cm_forward_selected = 0x7f0802d8;
    public static final int mbridge_cm_head = 0x7f0802d9;
    public static final int mbridge_cm_highlight = 0x7f0802da;
    public static final int mbridge_cm_progress = 0x7f0802db;
    public static final int mbridge_cm_progress_drawable = 0x7f0802dc;
    public static final int mbridge_cm_progress_icon = 0x7f0802dd;
    public static final int mbridge_cm_refresh = 0x7f0802de;
    public static final int mbridge_cm_refresh_nor = 0x7f0802df;
    public static final int mbridge_cm_refresh_selected = 0x7f0802e0;
    public static final int mbridge_cm_tail = 0x7f0802e1;
    /**
     * The star entries sit next to each other, 0x02e2 and 0x02e3, but code still needs both
     * constants to swap between the two states.
     */
    public static final int mbridge_demo_star_nor = 0x7f0802e2;
    public static final int mbridge_demo_star_sel = 0x7f0802e3;
    public static final int mbridge_download_message_dialog_star_sel = 0x7f0802e4;
    public static final int mbridge_download_message_dilaog_star_nor = 0x7f0802e5;
    public static final int mbridge_finger_media_control = 0x7f0802e6;
    public static final int mbridge_icon_play_bg = 0x7f0802e7;
    public static final int mbridge_interstitial_close = 0x7f0802e8;
    public static final int mbridge_interstitial_over = 0x7f0802e9;
    public static final int mbridge_native_bg_loading_camera = 0x7f0802ea;
    public static final int mbridge_nativex_close = 0x7f0802eb;
    public static final int mbridge_nativex_cta_land_nor = 0x7f0802ec;
    public static final int mbridge_nativex_cta_land_pre = 0x7f0802ed;
    public static final int mbridge_nativex_cta_por_nor = 0x7f0802ee;
    public static final int mbridge_nativex_cta_por_pre = 0x7f0802ef;
    public static final int mbridge_nativex_full_land_close = 0x7f0802f0;
    public static final int mbridge_nativex_full_protial_close = 0x7f0802f1;
    public static final int mbridge_nativex_fullview_background = 0x7f0802f2;
    public static final int mbridge_nativex_pause = 0x7f0802f3;
    public static final int mbridge_nativex_play = 0x7f0802f4;
    public static final int mbridge_nativex_play_bg = 0x7f0802f5;
    public static final int mbridge_nativex_play_progress = 0x7f0802f6;
    /**
     * The numbered sound entries 1 to 8 take consecutive IDs from 0x7f0802f7 to 0x7f0802fe, so
     * their order here matches their numeric suffix.
     */
    public static final int mbridge_nativex_sound1 = 0x7f0802f7;
    public static final int mbridge_nativex_sound2 = 0x7f0802f8;
    public static final int mbridge_nativex_sound3 = 0x7f0802f9;
    public static final int mbridge_nativex_sound4 = 0x7f0802fa;
    public static final int mbridge_nativex_sound5 = 0x7f0802fb;
    public static final int mbridge_nativex_sound6 = 0x7f0802fc;
    public static final int mbridge_nativex_sound7 = 0x7f0802fd;
    public static final int mbridge_nativex_sound8 = 0x7f0802fe;
    public static final int mbridge_nativex_sound_animation = 0x7f0802ff;
    public static final int mbridge_nativex_sound_bg = 0x7f080300;
    public static final int mbridge_nativex_sound_close = 0x7f080301;
    public static final int mbridge_nativex_sound_open = 0x7f080302;
    /**
     * Reward entries start here at entry 0x0303 and continue alphabetically up to 0x031b.
     */
    public static final int mbridge_reward_activity_ad_end_land_des_rl_hot = 0x7f080303;
    public static final int mbridge_reward_close = 0x7f080304;
    public static final int mbridge_reward_close_ec = 0x7f080305;
    public static final int mbridge_reward_end_close_shape_oval = 0x7f080306;
    public static final int mbridge_reward_end_land_shape = 0x7f080307;
    public static final int mbridge_reward_end_pager_logo = 0x7f080308;
    public static final int mbridge_reward_end_shape_oval = 0x7f080309;
    public static final int mbridge_reward_flag_cn = 0x7f08030a;
    public static final int mbridge_reward_flag_en = 0x7f08030b;
    public static final int mbridge_reward_notice = 0x7f08030c;
    public static final int mbridge_reward_shape_choice = 0x7f08030d;
    public static final int mbridge_reward_shape_choice_rl = 0x7f08030e;
    public static final int mbridge_reward_shape_end_pager = 0x7f08030f;
    public static final int mbridge_reward_shape_mf_selector = 0x7f080310;
    public static final int mbridge_reward_shape_mof_like_normal = 0x7f080311;
    public static final int mbridge_reward_shape_mof_like_pressed = 0x7f080312;
    public static final int mbridge_reward_shape_progress = 0x7f080313;
    public static final int mbridge_reward_shape_videoend_buttonbg = 0x7f080314;
    public static final int mbridge_reward_sound_close = 0x7f080315;
    public static final int mbridge_reward_sound_open = 0x7f080316;
    public static final int mbridge_reward_user = 0x7f080317;
    public static final int mbridge_reward_vast_end_close = 0x7f080318;
    public static final int mbridge_reward_vast_end_ok = 0x7f080319;
    public static final int mbridge_reward_video_progressbar_bg = 0x7f08031a;
    public static final int mbridge_reward_video_time_count_num_bg = 0x7f08031b;
    /**
     * The shape entries follow the reward block at 0x031c and 0x031d, keeping the alphabetical run
     * unbroken.
     */
    public static final int mbridge_shape_btn = 0x7f08031c;
    public static final int mbridge_shape_line = 0x7f08031d;
    public static final int mbridge_video_common_full_star = 0x7f08031e;
    public static final int mbridge_video_common_full_while_star = 0x7f08031f;
    /**
     * Last drawable entry, 0x0320. With 0x02ba as the first, this class holds 103 consecutive IDs.
     */
    public static final int mbridge_video_common_half_star = 0x7f080320;
}
