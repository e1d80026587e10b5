// Stand-in for the Mintegral SDK's public banner view: the frame the banner renderer fills.
package com.mbridge.msdk.out;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MBBannerView extends FrameLayout {
    /**
     * Only this constructor exists in this stub, while the SDK's banner view also takes an
     * AttributeSet for XML layouts.
     */
    public MBBannerView(Context context) {
        super(context);
    }
}
