/*
 * Shake-view callback registered by WriggleGuide, holding that guide and the WriggleGuideView
 * returned by getWriggleProgressIv.
 */
package ad.express.guide;

import com.bytedance.sdk.component.adexpress.widget.WriggleGuideAnimationView;
import com.bytedance.sdk.component.adexpress.widget.WriggleGuideView;

public class WriggleAnimationListener implements WriggleGuideAnimationView.OnShakeViewListener {

    public final WriggleGuide owner;
    public final WriggleGuideView progressView;

    public WriggleAnimationListener(WriggleGuide owner, WriggleGuideView progressView) {
        this.owner = owner;
        this.progressView = progressView;
    }
}
