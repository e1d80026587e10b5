/*
 * Shake-view callback that keeps a reference to the ShakeGuide that registered it.
 */
package ad.express.guide;

import com.bytedance.sdk.component.adexpress.widget.ShakeAnimationView;

public class ShakeViewListener implements ShakeAnimationView.OnShakeViewListener {

    public final ShakeGuide owner;

    public ShakeViewListener(ShakeGuide owner) {
        this.owner = owner;
    }
}
