/*
 * Base for fragments that can scroll to their top and that own a cancellable loading dialog.
 * Cancelling that dialog clears the fragment's pending subscriptions after a short delay.
 */
package com.melsaro.zefix.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;

import androidx.databinding.ViewDataBinding;

import ui.dialog.LoadingDialog;

public abstract class BasePlayerFragment<T extends ViewDataBinding> extends BaseFragment<T> {
    public LoadingDialog dialogProgress = null;

    public abstract void scrollToTop();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        dialogProgress = new LoadingDialog(getContext(), true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // Clearing is posted 300 ms later on a new Handler rather than done inside the
                // cancel callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        BasePlayerFragment.this.getCompositeDisposable().clear();
                    }
                }, 300);
            }
        });
    }

}
