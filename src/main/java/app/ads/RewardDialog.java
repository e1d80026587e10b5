/*
 * Runs the rewarded-ad prompt. show builds a MaterialDialog that offers to watch an ad, and the
 * class receives RewardedAdManager events as its listener. Helper classes change its dialog, flags
 * and handler: DialogConfirmListener starts a load with a timeout, and DialogCloseTask and
 * notifyLoadFailed close the dialog. DialogDismissHandler clears the state and calls the
 * CloseListener when dismissed is set.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hd.movies.vidman.movcy.R;

import app.strings.StringDecryptor;

/*REWARDED AD DIALOG*/
public class RewardDialog implements RewardedAdCallback {

    public String loadingText;
    public String loadedText;
    public String failedText;
    public String title;

    public MaterialDialog dialog;
    /**
     * Main-thread handler that carries the load timeout. It is cleared on close and on dismissal.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * dismissed marks a granted reward or a programmatic close and decides whether onClose runs.
     * closed marks a closed dialog, so the confirm handler skips the loading state.
     */
    public boolean dismissed = false, closed = false;
    public CloseListener dismissListener;

    @Override
    public void rewardGranted(){
        dismissed = true;
    }

    @Override
    public void notifyLoaded(){
    }

    @Override
    public void notifyHidden(){
        // Dismisses only if the hosting Activity is not finishing and the dialog is showing. For
        // any other context, the dialog only needs to be showing.
        MaterialDialog current = dialog;
        Context context = current.getBuilder().getContext();
        if(context instanceof Activity){
            if(!((Activity) context).isFinishing() && dialog.isShowing()){
                dialog.dismiss();
            }
        }
        else if(current.isShowing()){
            dialog.dismiss();
        }
    }

    @Override
    public void notifyLoadFailed(){
        closeDialog();
    }

    public final void closeDialog()
    {
        // Timeouts are cancelled before the null check, so a pending close is dropped even when no
        // dialog exists.
        handler.removeCallbacksAndMessages(null);
        if (dialog == null) return;
        
        closed = true;
        dialog.getProgressBar().setVisibility(View.GONE);
        // Setting dismissed makes DialogDismissHandler call onClose when the dismissal below
        // happens.
        dismissed = true;
        MaterialDialog current = dialog;
        Context context = current.getBuilder().getContext();
        if(context instanceof Activity){
            if(!((Activity) context).isFinishing() && dialog.isShowing()){
                dialog.dismiss();
            }
        }
        else if(current.isShowing()){
            dialog.dismiss();
        }
    }

    public RewardDialog(String title, String reward, String loading, String failed){
        // RewardedAdManager events go to the most recently built RewardDialog until
        // DialogDismissHandler clears this registration.
        RewardedAdManager.instance.listener = this;
        this.title = title;
        loadedText = reward;
        // The loading and failed arguments are ignored. Both texts start null, and show fills them
        // from resources.
        loadingText = null;
        failedText = null;
    }

    public void show(Activity activity){
        closed = false;
        // A dialog is built only when none exists, so calling show while one is open only resets
        // closed.
        if (dialog == null)
        {
            if (title == null || title.isEmpty())
            {
                title = activity.getResources().getString(R.string.reward_ad_title);
            }

            if (loadedText == null || loadedText.isEmpty())
            {
                loadedText = activity.getResources().getString(R.string.reward_ad_loaded);
            }

            if (loadingText == null || loadingText.isEmpty())
            {
                loadingText = activity.getResources().getString(R.string.reward_ad_loading);
            }

            if (failedText == null || failedText.isEmpty())
            {
                failedText = activity.getResources().getString(R.string.reward_ad_failed);
            }

            MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
            builder.title(title);
            builder.itemsDisabledIndices();
            builder.widgetColorRes(R.color.yellowLight);
            builder.progress(true, 0);
            // With autoDismiss off, the buttons do not close the dialog by themselves.
            // DialogDismissListener dismisses it on the negative button.
            builder.autoDismiss(false);

            builder.negativeText(R.string.close);
            builder.content(loadedText);
            builder.contentColor(ContextCompat.getColor(builder.getContext(), R.color.material_blue));
            builder.dismissListener(new DialogDismissHandler(this));
            builder.onNegative(new DialogDismissListener(this));
            builder.onPositive(new DialogConfirmListener(this));
            dialog = builder.show();
            
            // closed was reset at the top of show, so this block normally runs. It sets the Watch
            // and Cancel buttons, and Cancel replaces the Close label set on the builder.
            if (!closed)
            {
                dialog.getProgressBar().setVisibility(View.GONE);
                dialog.setActionButton(DialogAction.POSITIVE, R.string.watch);
                dialog.setActionButton(DialogAction.NEGATIVE, R.string.cancel);
            }
        }
    }

    /**
     * Called once from DialogDismissHandler when a dismissal follows a reward or a programmatic
     * close.
     */
    public interface CloseListener {
        void onClose();
    }
}
