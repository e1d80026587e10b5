/*
 * Shows a promoted app row with title, description, image and a button labelled install or open.
 * The label depends on a PackageManager lookup of the item's package name. Both the row and the
 * button send clicks to onClick, which checks the install state again when tapped. If the app is
 * missing, onClick opens the item's URL, or the store page when there is no URL. Otherwise it
 * starts the package's launch intent through safedkStartActivity.
 */
package brameno.library.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.hd.movies.vidman.movcy.R;
import com.safedk.android.utils.Logger;

import brameno.library.base.BaseFragment;
import brameno.library.base.BaseViewHolder;
import brameno.library.databinding.ItemNewAppBinding;
import brameno.library.network.model.NewApp;

import app.device2.Logger2;
import app.device2.SystemUtils;

public class NewAppHolder extends BaseViewHolder<BaseFragment, ItemNewAppBinding, NewApp>
        implements View.OnClickListener {

    public NewAppHolder(FragmentActivity activity, ItemNewAppBinding binding) {
        super(activity, binding);
    }

    @Override
    public void bind(NewApp item) {
        super.bind(item);

        mBinding.txtTitle.setText(item.getTitle());
        mBinding.txtDescription.setText(item.getDescription());
        mBinding.image.setImageURI(item.getImage());
        // An empty package name counts as openable, so the button shows "open" and no lookup is
        // made.
        if (TextUtils.isEmpty(item.getPackageName())) {
            mBinding.btnAction.setText(R.string.open);
        } else {
            boolean installed = false;
            try {
                // getPackageInfo throws NameNotFoundException when the package is not installed,
                // so reaching the next line means it is present; flag 0 asks for no extra details.
                mContext.getPackageManager().getPackageInfo(item.getPackageName(), 0);
                installed = true;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
            if (!installed) {
                mBinding.btnAction.setText(R.string.install);
            } else {
                mBinding.btnAction.setText(R.string.open);
            }
        }

        // The row and the button share one handler, so tapping either does the same thing.
        mBinding.getRoot().setOnClickListener(this);
        mBinding.btnAction.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The install check is repeated here because the app may have been installed or removed
        // after bind set the label.
        if (!TextUtils.isEmpty(item.getPackageName())) {
            boolean installed = false;
            try {
                mContext.getPackageManager().getPackageInfo(item.getPackageName(), 0);
                installed = true;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
            if (!installed) {
                if (!TextUtils.isEmpty(item.getUrl())) {
                    SystemUtils.openUrl(mContext, item.getUrl());
                } else if (!TextUtils.isEmpty(item.getPackageName())) {
                    SystemUtils.openStorePage(mContext, item.getPackageName());
                }
                return;
            }
        }

        // Reached when the package name is empty or the app is installed. Any exception from
        // resolving or starting the launch intent is logged instead of thrown.
        try {
            safedkStartActivity(mContext,
                    mContext.getPackageManager().getLaunchIntentForPackage(item.getPackageName()));
        } catch (Exception e) {
            Logger2.e(e);
        }
    }

    /**
     * Logs a fixed trace line, then starts the intent. getLaunchIntentForPackage returns null for
     * a package with no launcher activity, and in that case nothing is started.
     */
    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
