/*
 * Handles the reward dialog's positive button. If the rewarded ad is ready, it shows the ad.
 * Otherwise it starts a load and switches the dialog to a loading state with a ten-second timeout.
 */
package app.ads;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hd.movies.vidman.movcy.R;

public class DialogConfirmListener implements MaterialDialog.SingleButtonCallback
{
    public final RewardDialog host;

    public DialogConfirmListener(RewardDialog rewardDialog){
        host = rewardDialog;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction action){
        if(RewardedAdManager.instance.isRewardedAdReady()){
            RewardedAdManager.instance.showRewardedAd();
        }
        else{
            RewardedAdManager manager = RewardedAdManager.instance;
            // The load starts only when ads are enabled and the ad is not already ready, so a
            // ready ad is not loaded again.
            if(AdRevenueTracker.enabled && !manager.rewardedAd.isReady()){
                manager.rewardedAd.loadAd();
            }

            RewardDialog rewardDialog = host;
            MaterialDialog dialogView = rewardDialog.dialog;
            // Skipped once the dialog is gone or closeDialog has marked it closed, so a closed
            // dialog is not put back into the loading state.
            if(dialogView != null && !rewardDialog.closed){
                dialogView.getProgressBar().setVisibility(View.VISIBLE);
                dialogView.getContentView().setText(rewardDialog.loadingText);
                String msg = rewardDialog.loadingText;
                // A null or empty loading text hides the content view.
                dialogView.getContentView().setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);

                // Null text clears the positive button, leaving only Cancel while the ad loads.
                rewardDialog.dialog.setActionButton(DialogAction.POSITIVE, null);
                rewardDialog.dialog.setActionButton(DialogAction.NEGATIVE, R.string.cancel);
                // Unless closeDialog or a dismissal removes this callback first, the dialog closes
                // after 10000 ms.
                rewardDialog.handler.postDelayed(new DialogCloseTask(rewardDialog), 10000);
            }
        }
    }
}
