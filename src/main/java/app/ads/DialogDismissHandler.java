/*
 * Resets a RewardDialog whenever its dialog is dismissed, by any path.
 */
package app.ads;

import android.content.DialogInterface;

public class DialogDismissHandler implements DialogInterface.OnDismissListener {
    public final RewardDialog owner;

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        RewardDialog rewardDialog = owner;
        // Clearing the reference lets the next show call build a fresh dialog. The pending timeout
        // is dropped as well.
        rewardDialog.dialog = null;
        rewardDialog.handler.removeCallbacksAndMessages(null);
        RewardedAdManager.instance.listener = null;
        // onClose runs only if a reward was granted or closeDialog ran, so a cancel alone leaves
        // dismissed false. The listener is then dropped, so it runs at most once.
        if(rewardDialog.dismissed && rewardDialog.dismissListener != null){
            rewardDialog.dismissListener.onClose();
        }
        rewardDialog.dismissListener = null;
    }

    public DialogDismissHandler(RewardDialog rewardDialog){
        owner = rewardDialog;
    }
}
