/*
 * On click, reads a Firebase Remote Config boolean to choose between the app's share flow and the
 * invite screen, using the held fragment's context at click time.
 */
package app.ui.click;

import android.view.View;

import app.log2.AppUtils;
import app.strings.StringDecryptor;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.melsaro.zefix.base.BaseFragment;
import com.melsaro.zefix.ui.me.Zefix_InviteActivity;

public final class InviteClickListener implements View.OnClickListener {
    public final BaseFragment fragment;

    public InviteClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        boolean inviteEnabled = FirebaseRemoteConfig.getInstance().getBoolean(StringDecryptor.decrypt(""));
        // A false flag, including Remote Config's default false when no value is set, sends the
        // user to the generic share flow.
        if (!inviteEnabled) {
            AppUtils.shareApp(fragment.getContext());
        } else {
            Zefix_InviteActivity.open(fragment.getContext(), StringDecryptor.decrypt(""));
        }
    }
}
