/*
 * Click handler for the rating dialog's exit button that dismisses the dialog and finishes the
 * host activity.
 */
package ui.dialog;

import android.view.View;

import app.ui.permission.MainActivityAction;

public final class ExitClickListener implements View.OnClickListener {
    public final RatingDialog dialog;

    public ExitClickListener(RatingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Clicks do nothing without a callback, and the callback must be a MainActivityAction,
        // whose activity is finished.
        if (dialog.listener != null) {
            dialog.dialog.dismiss();
            ((MainActivityAction) dialog.listener).activity.finish();
        }
    }
}
