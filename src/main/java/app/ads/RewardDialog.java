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
    public Handler handler = new Handler(Looper.getMainLooper());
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
        MaterialDialog current = dialog;
        Context context = current.c.a_4;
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
        handler.removeCallbacksAndMessages(null);
        if (dialog == null) return;
        
        closed = true;
        dialog.k.setVisibility(View.GONE);
        dismissed = true;
        MaterialDialog current = dialog;
        Context context = current.c.a_4;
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
        RewardedAdManager.instance.listener = this;
        this.title = title;
        loadedText = reward;
        loadingText = null;
        failedText = null;
    }

    public void show(Activity activity){
        closed = false;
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
            builder.b_3 = title;
            builder.I = new Integer[0];
            builder.f(R.color.yellowLight);
            if (builder.p != null)
                throw new IllegalStateException(StringDecryptor.decrypt(""));

            builder.W = true;
            builder.X = -2;
            builder.J = false;

            builder.e(R.string.close);
            builder.b(loadedText);
            builder.j_3 = ContextCompat.getColor(builder.a_4, R.color.material_blue);
            builder.j0 = true;
            builder.Q = new DialogDismissHandler(this);
            builder.w = new DialogDismissListener(this);
            builder.v = new DialogConfirmListener(this);
            dialog = builder.h();
            
            if (!closed)
            {
                dialog.k.setVisibility(View.GONE);
                dialog.setActionButton(DialogAction.POSITIVE, R.string.watch);
                dialog.setActionButton(DialogAction.NEGATIVE, R.string.cancel);
            }
        }
    }

    public interface CloseListener {
        void onClose();
    }
}
