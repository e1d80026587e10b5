// Stand-in for com.google.android.exoplayer2.DefaultRenderersFactory (ExoPlayer): the platform MediaPlayer renders here.
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory {
    public DefaultRenderersFactory(Context context) {
    }
}
