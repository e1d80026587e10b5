/*
 * Maps view ID names to int identifiers with package byte 0x7f and type byte 0x0a, for lookups
 * such as findViewById. Such a lookup returns null when the current view tree has no view carrying
 * that ID, so callers must handle a missing view. The entries run without gaps from 0x0283 to
 * 0x0304, in alphabetical order of the names.
 */
package com.melsaro.zefix;

/**
 * Compile-time int constants: referencing code holds copies of these numbers. A changed value
 * takes effect there only after that code is recompiled.
 */
public final class R$id {
    /**
     * First view ID: 0x7f0a0283, whose low 16 bits 0x0283 equal 643 in decimal.
     */
    public static final int mbridge_bottom_finger_bg = 0x7f0a0283;
    public static final int mbridge_bottom_icon_iv = 0x7f0a0284;
    public static final int mbridge_bottom_item_rl = 0x7f0a0285;
    public static final int mbridge_bottom_iv = 0x7f0a0286;
    public static final int mbridge_bottom_play_bg = 0x7f0a0287;
    public static final int mbridge_bottom_ration = 0x7f0a0288;
    public static final int mbridge_bottom_title_tv = 0x7f0a0289;
    /**
     * The same name appears in the layout class with a different value: 0x7f0a028a here and
     * 0x7f0d00e0 there. The type byte, 0x0a against 0x0d, keeps the two resources apart, so the
     * class prefix in a reference decides which one is meant.
     */
    public static final int mbridge_bt_container = 0x7f0a028a;
    public static final int mbridge_bt_container_root = 0x7f0a028b;
    public static final int mbridge_center_view = 0x7f0a028c;
    public static final int mbridge_choice_frl = 0x7f0a028d;
    public static final int mbridge_choice_one_countdown_tv = 0x7f0a028e;
    public static final int mbridge_cloud_view = 0x7f0a028f;
    public static final int mbridge_cta_layout = 0x7f0a0290;
    public static final int mbridge_ec_layout_center = 0x7f0a0291;
    public static final int mbridge_ec_layout_top = 0x7f0a0292;
    public static final int mbridge_full_animation_content = 0x7f0a0293;
    public static final int mbridge_full_animation_player = 0x7f0a0294;
    public static final int mbridge_full_iv_close = 0x7f0a0295;
    public static final int mbridge_full_pb_loading = 0x7f0a0296;
    public static final int mbridge_full_player_parent = 0x7f0a0297;
    public static final int mbridge_full_rl_close = 0x7f0a0298;
    public static final int mbridge_full_rl_playcontainer = 0x7f0a0299;
    public static final int mbridge_full_tv_display_content = 0x7f0a029a;
    public static final int mbridge_full_tv_display_description = 0x7f0a029b;
    public static final int mbridge_full_tv_display_icon = 0x7f0a029c;
    public static final int mbridge_full_tv_display_title = 0x7f0a029d;
    public static final int mbridge_full_tv_feeds_star = 0x7f0a029e;
    public static final int mbridge_full_tv_install = 0x7f0a029f;
    /**
     * The interstitial close, progress and wv IDs are adjacent, 0x02a0 to 0x02a2. Each must still
     * be looked up separately, since nothing but the shared prefix ties them together.
     */
    public static final int mbridge_interstitial_iv_close = 0x7f0a02a0;
    public static final int mbridge_interstitial_pb = 0x7f0a02a1;
    public static final int mbridge_interstitial_wv = 0x7f0a02a2;
    public static final int mbridge_iv_adbanner = 0x7f0a02a3;
    public static final int mbridge_iv_adbanner_bg = 0x7f0a02a4;
    public static final int mbridge_iv_appicon = 0x7f0a02a5;
    public static final int mbridge_iv_close = 0x7f0a02a6;
    public static final int mbridge_iv_flag = 0x7f0a02a7;
    public static final int mbridge_iv_icon = 0x7f0a02a8;
    public static final int mbridge_iv_iconbg = 0x7f0a02a9;
    public static final int mbridge_iv_link = 0x7f0a02aa;
    public static final int mbridge_iv_logo = 0x7f0a02ab;
    public static final int mbridge_iv_pause = 0x7f0a02ac;
    public static final int mbridge_iv_play = 0x7f0a02ad;
    public static final int mbridge_iv_playend_pic = 0x7f0a02ae;
    public static final int mbridge_iv_sound = 0x7f0a02af;
    public static final int mbridge_iv_sound_animation = 0x7f0a02b0;
    public static final int mbridge_iv_vastclose = 0x7f0a02b1;
    public static final int mbridge_iv_vastok = 0x7f0a02b2;
    /**
     * Java field names are case-sensitive, so references must match mbridge_layout_bottomLayout
     * exactly, mixed case included.
     */
    public static final int mbridge_layout_bottomLayout = 0x7f0a02b3;
    public static final int mbridge_ll_loading = 0x7f0a02b4;
    public static final int mbridge_ll_playerview_container = 0x7f0a02b5;
    public static final int mbridge_more_offer_fl = 0x7f0a02b6;
    public static final int mbridge_more_offer_ll_item = 0x7f0a02b7;
    public static final int mbridge_my_big_img = 0x7f0a02b8;
    public static final int mbridge_native_ec_controller = 0x7f0a02b9;
    public static final int mbridge_native_ec_layout = 0x7f0a02ba;
    public static final int mbridge_native_endcard_feed_btn = 0x7f0a02bb;
    public static final int mbridge_native_pb = 0x7f0a02bc;
    public static final int mbridge_native_rl_root = 0x7f0a02bd;
    public static final int mbridge_nativex_webview_layout = 0x7f0a02be;
    public static final int mbridge_nativex_webview_layout_webview = 0x7f0a02bf;
    /**
     * The playercommon entries occupy 0x02c0 to 0x02c2. They are distinct from the similarly named
     * layout entry, which lives under type 0x0d.
     */
    public static final int mbridge_playercommon_ll_loading = 0x7f0a02c0;
    public static final int mbridge_playercommon_ll_sur_container = 0x7f0a02c1;
    public static final int mbridge_playercommon_rl_root = 0x7f0a02c2;
    public static final int mbridge_progress = 0x7f0a02c3;
    public static final int mbridge_reward_choice_one_like_iv = 0x7f0a02c4;
    public static final int mbridge_reward_click_tv = 0x7f0a02c5;
    public static final int mbridge_reward_desc_tv = 0x7f0a02c6;
    public static final int mbridge_reward_end_card_item_iv = 0x7f0a02c7;
    public static final int mbridge_reward_end_card_item_title_tv = 0x7f0a02c8;
    public static final int mbridge_reward_end_card_like_tv = 0x7f0a02c9;
    public static final int mbridge_reward_end_card_list_rlv = 0x7f0a02ca;
    public static final int mbridge_reward_end_card_more_offer_rl = 0x7f0a02cb;
    public static final int mbridge_reward_end_card_offer_title_rl = 0x7f0a02cc;
    public static final int mbridge_reward_icon_riv = 0x7f0a02cd;
    public static final int mbridge_reward_logo_iv = 0x7f0a02ce;
    public static final int mbridge_reward_stars_mllv = 0x7f0a02cf;
    public static final int mbridge_reward_title_tv = 0x7f0a02d0;
    public static final int mbridge_rl_content = 0x7f0a02d1;
    public static final int mbridge_rl_mediaview_root = 0x7f0a02d2;
    public static final int mbridge_rl_playing_close = 0x7f0a02d3;
    public static final int mbridge_sound_switch = 0x7f0a02d4;
    public static final int mbridge_sv_starlevel = 0x7f0a02d5;
    public static final int mbridge_tag_icon = 0x7f0a02d6;
    public static final int mbridge_tag_title = 0x7f0a02d7;
    public static final int mbridge_temp_container = 0x7f0a02d8;
    public static final int mbridge_textureview = 0x7f0a02d9;
    public static final int mbridge_title_layout = 0x7f0a02da;
    public static final int mbridge_top_control = 0x7f0a02db;
    /**
     * Each top entry sits 0x59 above its bottom counterpart. For example, bottom_iv is 0x0286 and
     * top_iv is 0x02df. Code should still name each constant rather than compute one from the
     * other.
     */
    public static final int mbridge_top_finger_bg = 0x7f0a02dc;
    public static final int mbridge_top_icon_iv = 0x7f0a02dd;
    public static final int mbridge_top_item_rl = 0x7f0a02de;
    public static final int mbridge_top_iv = 0x7f0a02df;
    public static final int mbridge_top_play_bg = 0x7f0a02e0;
    public static final int mbridge_top_ration = 0x7f0a02e1;
    public static final int mbridge_top_title_tv = 0x7f0a02e2;
    public static final int mbridge_tv_appdesc = 0x7f0a02e3;
    public static final int mbridge_tv_apptitle = 0x7f0a02e4;
    public static final int mbridge_tv_count = 0x7f0a02e5;
    public static final int mbridge_tv_cta = 0x7f0a02e6;
    public static final int mbridge_tv_desc = 0x7f0a02e7;
    public static final int mbridge_tv_install = 0x7f0a02e8;
    public static final int mbridge_tv_number = 0x7f0a02e9;
    public static final int mbridge_tv_number_layout = 0x7f0a02ea;
    public static final int mbridge_tv_title = 0x7f0a02eb;
    public static final int mbridge_tv_vasttag = 0x7f0a02ec;
    public static final int mbridge_tv_vasttitle = 0x7f0a02ed;
    public static final int mbridge_vec_btn = 0x7f0a02ee;
    public static final int mbridge_vec_iv_close = 0x7f0a02ef;
    public static final int mbridge_vec_iv_icon = 0x7f0a02f0;
    public static final int mbridge_vec_tv_desc = 0x7f0a02f1;
    public static final int mbridge_vec_tv_title = 0x7f0a02f2;
    public static final int mbridge_vfpv = 0x7f0a02f3;
    public static final int mbridge_vfpv_fl = 0x7f0a02f4;
    /**
     * The alertview button, content, line and title IDs span 0x02f5 to 0x02fa. They share a name
     * stem with the alertview dimen and color entries but not their values or resource types.
     */
    public static final int mbridge_video_common_alertview_cancel_button = 0x7f0a02f5;
    public static final int mbridge_video_common_alertview_confirm_button = 0x7f0a02f6;
    public static final int mbridge_video_common_alertview_contentview = 0x7f0a02f7;
    public static final int mbridge_video_common_alertview_contentview_scrollview = 0x7f0a02f8;
    public static final int mbridge_video_common_alertview_line = 0x7f0a02f9;
    public static final int mbridge_video_common_alertview_titleview = 0x7f0a02fa;
    /**
     * The video progress bar and templete entries run 0x02fb to 0x02ff. Each is an identifier only
     * and resolves to a view only inside a tree that contains it.
     */
    public static final int mbridge_video_progress_bar = 0x7f0a02fb;
    public static final int mbridge_video_templete_container = 0x7f0a02fc;
    public static final int mbridge_video_templete_progressbar = 0x7f0a02fd;
    public static final int mbridge_video_templete_videoview = 0x7f0a02fe;
    public static final int mbridge_video_templete_webview_parent = 0x7f0a02ff;
    public static final int mbridge_videoview_bg = 0x7f0a0300;
    public static final int mbridge_view_cover = 0x7f0a0301;
    public static final int mbridge_viewgroup_ctaroot = 0x7f0a0302;
    public static final int mbridge_windwv_close = 0x7f0a0303;
    /**
     * Last view ID, 0x7f0a0304. With 0x0283 as the first, 130 consecutive entries lie in this
     * class.
     */
    public static final int mbridge_windwv_content_rl = 0x7f0a0304;
}
