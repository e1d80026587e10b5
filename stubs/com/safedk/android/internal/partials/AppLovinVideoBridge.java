// Stand-in for com.safedk.android.internal.partials.AppLovinVideoBridge (SafeDK): each bridge makes the VideoView call it wraps.
package com.safedk.android.internal.partials;

import android.net.Uri;
import android.widget.VideoView;

public class AppLovinVideoBridge {
    public static void VideoViewPlay(VideoView videoView) {
        videoView.start();
    }

    public static void VideoViewSetVideoUri(VideoView videoView, Uri uri) {
        videoView.setVideoURI(uri);
    }

    public static void VideoViewStop(VideoView videoView) {
        videoView.stopPlayback();
    }
}
