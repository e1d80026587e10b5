/*
 * Click handler for the rating dialog's rate button that opens the app store page using the
 * dialog's context.
 */
package ui.dialog;

import android.view.View;

import app.device2.SystemUtils;

public final class RateAppClickListener implements View.OnClickListener {
    public final RatingDialog dialog;

    public RateAppClickListener(RatingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        SystemUtils.openAppStorePage(dialog.context);
    }
}
