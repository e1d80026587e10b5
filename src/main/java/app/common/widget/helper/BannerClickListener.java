package app.common.widget.helper;

import android.view.View;

import brameno.library.widget.helper.InformationBannerCardViewHelper;

/**
 * Tap on the information banner: runs its action.
 */
public class BannerClickListener implements View.OnClickListener {
    public final InformationBannerCardViewHelper helper;

    public BannerClickListener(InformationBannerCardViewHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        helper.consumeBanner();
    }
}
