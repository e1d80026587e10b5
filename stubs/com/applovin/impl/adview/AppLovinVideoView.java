// Stand-in for AppLovin's ad video view: a VideoView for the SDK's fullscreen video ads.
package com.applovin.impl.adview;

import android.content.Context;
import android.widget.VideoView;

import com.applovin.impl.sdk.CoreSdk;

public class AppLovinVideoView extends VideoView {
    public AppLovinVideoView(Context context, CoreSdk sdk) {
        super(context);
    }
}
