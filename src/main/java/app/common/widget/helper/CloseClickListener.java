package app.common.widget.helper;

import android.view.View;

import brameno.library.network.model.TargetMessage;
import brameno.library.widget.helper.InformationBannerCardViewHelper;

/**
 * Tap on the banner's close button: drops the banner from the stored target message.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final InformationBannerCardViewHelper helper;
    public final TargetMessage targetMessage;

    public CloseClickListener(InformationBannerCardViewHelper helper, TargetMessage targetMessage) {
        this.helper = helper;
        this.targetMessage = targetMessage;
    }

    @Override
    public void onClick(View v) {
        helper.dismissBanner(targetMessage);
    }
}
