/*
 * On click, opens the search screen with a decrypted constant string and false as its third
 * argument, reading the held fragment's context at click time.
 */
package app.ui.click;

import android.view.View;

import app.strings.StringDecryptor;

import com.melsaro.zefix.base.BaseFragment;
import com.melsaro.zefix.ui.me.Zefix_SearchActivity;

public final class SearchClickListener implements View.OnClickListener {
    public final BaseFragment fragment;

    public SearchClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Zefix_SearchActivity.open(fragment.getContext(),
                StringDecryptor.decrypt(""),
                false);
    }
}
