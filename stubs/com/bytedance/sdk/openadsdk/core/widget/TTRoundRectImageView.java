// Stand-in for the Pangle SDK's rounded image view: a plain image view.
package com.bytedance.sdk.openadsdk.core.widget;

import android.content.Context;
import android.widget.ImageView;

public class TTRoundRectImageView extends ImageView {
    public TTRoundRectImageView(Context context) {
        super(context);
    }
}
