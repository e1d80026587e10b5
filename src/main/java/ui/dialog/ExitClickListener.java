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
        RatingDialog ratingDialog = dialog;
        if (ratingDialog.listener != null) {
            ratingDialog.dialog.dismiss();
            ((MainActivityAction) ratingDialog.listener).activity.finish();
        }
    }
}
