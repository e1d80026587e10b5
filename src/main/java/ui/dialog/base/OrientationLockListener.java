/*
 * Show listener that locks the activity's orientation through AppUtil when the dialog appears; the
 * context must be an Activity for the cast to succeed.
 */
package ui.dialog.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import app.device2.AppUtil;

public class OrientationLockListener implements DialogInterface.OnShowListener {
    public final Context context;

    public OrientationLockListener(Context context) {
        this.context = context;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        AppUtil.lockOrientation((Activity) context);
    }
}
