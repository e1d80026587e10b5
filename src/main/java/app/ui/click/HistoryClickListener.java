/*
 * On click, opens the history screen with one decrypted constant string. The fragment is held
 * rather than its context, so the context is read at click time.
 */
package app.ui.click;

import android.view.View;

import app.strings.StringDecryptor;

import com.melsaro.zefix.base.BaseFragment;
import com.melsaro.zefix.ui.me.Zefix_HistoryActivity;

public final class HistoryClickListener implements View.OnClickListener {
    public final BaseFragment fragment;

    public HistoryClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Zefix_HistoryActivity.open(fragment.getContext(),
                StringDecryptor.decrypt(""));
    }
}
