/*
 * Dismiss listener that releases an orientation lock by setting the activity back to
 * SCREEN_ORIENTATION_UNSPECIFIED; the context must be an Activity for the cast to succeed.
 */
package ui.dialog.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;

public class ActivityOrientationResetListener implements DialogInterface.OnDismissListener {
    public final Context context;

    public ActivityOrientationResetListener(Context context) {
        this.context = context;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Reset the rotation
        ((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }
}
