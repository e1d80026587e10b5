/*
 * Dismiss listener that keeps a reference to its BaseBindingDialog and takes no action when the
 * dialog is dismissed.
 */
package ui.dialog.base;

import android.content.DialogInterface;

public class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final BaseBindingDialog dialog;

    public DialogDismissListener(BaseBindingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface di) {
    }
}
