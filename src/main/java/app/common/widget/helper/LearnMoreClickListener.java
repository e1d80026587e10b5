package app.common.widget.helper;

import brameno.library.widget.helper.InformationBannerCardViewHelper;

/**
 * Tap on the banner's action button: runs the banner's action, like a tap on the banner.
 */
public final class LearnMoreClickListener extends BannerClickListener {

    public LearnMoreClickListener(InformationBannerCardViewHelper helper) {
        super(helper);
    }
}
