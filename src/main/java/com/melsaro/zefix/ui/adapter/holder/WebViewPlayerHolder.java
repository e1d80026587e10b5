/*
 * Binds one WebPlayer into a button inside the player selection dialog. The button shows the
 * player's label. A tap closes that dialog and opens the chosen web player for the dialog's own
 * fragment and cytenix item. The two-argument bind is what wires the button, and it needs the
 * callback to do so.
 */
package com.melsaro.zefix.ui.adapter.holder;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.facebook.ads.model.WebPlayer;
import com.melsaro.zefix.base.BaseFragment;
import com.melsaro.zefix.databinding.ItemWebviewPlayerBinding;

import app.log2.AppUtils;
import app.ui.dialog.SelectPlayerDialog;
import app.ui.dialog.WebPlayerSelectListener;
import app.ui.dialog.WebViewPlayerDialog;

import brameno.library.base.BaseViewHolder;

import app.device2.Logger2;

public class WebViewPlayerHolder extends BaseViewHolder<BaseFragment, ItemWebviewPlayerBinding, WebPlayer> {

    public WebViewPlayerHolder(FragmentActivity activity, ItemWebviewPlayerBinding binding) {
        super(activity, binding);
    }

    /**
     * The callback must be a WebPlayerSelectListener because the click handler casts it to reach
     * the dialog. Any other callback type throws ClassCastException on click, not at bind time.
     */
    public void bind(WebPlayer webPlayer, @NonNull WebViewPlayerDialog.WebPlayerSelectCallback callback) {
        mBinding.action.setText(webPlayer.getLabel());
        mBinding.action.setOnClickListener(v -> {
            // Close the player selection dialog and open the chosen web player
            SelectPlayerDialog selectPlayerDialog = ((WebPlayerSelectListener) callback).dialog;
            Logger2.logError(webPlayer);
            // The selection dialog is dismissed before the player opens. The fragment and cytenix
            // come from that dialog's fields, not from this holder.
            selectPlayerDialog.dialog.dismiss();
            AppUtils.openWebPlayer(selectPlayerDialog.fragment, selectPlayerDialog.cytenix, webPlayer);
        });
    }
}
