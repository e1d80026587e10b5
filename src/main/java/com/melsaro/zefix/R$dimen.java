/*
 * Maps dimension resource names to int identifiers with type byte 0x07, entries 0x0124 through
 * 0x012e without gaps. The ints are IDs, so sizes must be read through Resources, for example with
 * getDimensionPixelSize.
 */
package com.melsaro.zefix;

public final class R$dimen {
    public static final int mbridge_video_common_alertview_bg_padding = 0x7f070124;
    /**
     * Holds an identifier, not a height in pixels. 0x7f070125 yields a size only when resolved
     * through Resources.
     */
    public static final int mbridge_video_common_alertview_button_height = 0x7f070125;
    public static final int mbridge_video_common_alertview_button_margintop = 0x7f070126;
    public static final int mbridge_video_common_alertview_button_radius = 0x7f070127;
    public static final int mbridge_video_common_alertview_button_textsize = 0x7f070128;
    public static final int mbridge_video_common_alertview_button_width = 0x7f070129;
    public static final int mbridge_video_common_alertview_content_margintop = 0x7f07012a;
    public static final int mbridge_video_common_alertview_content_size = 0x7f07012b;
    public static final int mbridge_video_common_alertview_contentview_maxwidth = 0x7f07012c;
    public static final int mbridge_video_common_alertview_contentview_minwidth = 0x7f07012d;
    public static final int mbridge_video_common_alertview_title_size = 0x7f07012e;
}
