/*
 * Implements WriggleGuideView.a and keeps the WriggleAnimationListener passed to it.
 */
package ad.express.guide;

import com.bytedance.sdk.component.adexpress.widget.WriggleGuideView;

public class WriggleViewListener implements WriggleGuideView.a {

    public final WriggleAnimationListener owner;

    public WriggleViewListener(WriggleAnimationListener owner) {
        this.owner = owner;
    }
}
