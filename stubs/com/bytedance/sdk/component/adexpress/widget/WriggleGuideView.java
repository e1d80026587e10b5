// Stand-in for the Pangle express-ad wriggle progress view.
package com.bytedance.sdk.component.adexpress.widget;

import android.content.Context;
import android.widget.ImageView;

public class WriggleGuideView extends ImageView {
    public WriggleGuideView(Context context) {
        super(context);
    }

    /** Told when the progress completes. */
    public interface a {
    }
}
