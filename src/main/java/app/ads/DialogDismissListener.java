/*
 * Negative-button handler that dismisses the dialog. It is needed because RewardDialog builds the
 * dialog with autoDismiss off, and its constructor ignores the argument.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class DialogDismissListener implements MaterialDialog.SingleButtonCallback
{

    public DialogDismissListener(RewardDialog rewardDialog){
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction action){
        dialog.dismiss();
    }
}
