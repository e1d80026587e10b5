package app.common.widget.helper;

import android.view.View;

import brameno.library.widget.helper.InformationBannerCardViewHelper;

/**
 * Tap on the banner's action button: runs the banner's action, like a tap on the banner.
 */
public final class LearnMoreClickListener implements View.OnClickListener {
    public final InformationBannerCardViewHelper helper;

    public LearnMoreClickListener(InformationBannerCardViewHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        helper.consumeBanner();
    }
}
