// Stand-in for Facebook Audience Network's MediaView (com.facebook.ads, not served): the view a native ad shows its
// media in. No ad ever fills here, so it stays an empty frame.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
