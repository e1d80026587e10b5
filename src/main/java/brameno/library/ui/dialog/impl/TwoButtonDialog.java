/*
 * A non-cancelable dialog with title, content, a positive button and a negative button, filled
 * from fragment arguments in bindView. Each button dismisses the dialog first, unless a dismiss
 * flag in the arguments turns that off, and then forwards the click to the base class callback.
 * The builder resolves string resource ids through its context when each setter is called. It
 * stores the resulting text in its bundle for the dialog to read.
 */
package brameno.library.ui.dialog.impl;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.StringRes;

import com.hd.movies.vidman.movcy.R;

import brameno.library.databinding.TwoButtonDialogBinding;
import brameno.library.ui.dialog.BaseCallbackDialogFragment;

import app.security.Decryptor;
import app.security.ui.dialog.BaseDialogBuilder;

/**
 * Two Button Dialog
 * <p>
 * Title, content and two buttons -> Positive and Negative
 *
 */
public class TwoButtonDialog extends BaseCallbackDialogFragment {

    private TwoButtonDialogBinding mBinding;

    /**
     * Argument key for the title; the content, positive and negative keys below work the same way.
     */
    private static final String KEY_TITLE = Decryptor.decrypt("");

    private static final String KEY_CONTENT = Decryptor.decrypt("");

    private static final String KEY_POSITIVE = Decryptor.decrypt("");

    private static final String KEY_NEGATIVE = Decryptor.decrypt("");

    /**
     * Defaults to true, so either button closes the dialog unless the arguments set the flag to
     * false.
     */
    private boolean mDismiss = true;

    @Override
    public int getTheme() {
        return R.style.TwoButtonDialogStyle;
    }

    @Override
    public boolean shouldCancel() {
        return false;
    }

    public static TwoButtonDialogBuilder builder(Context context) {
        return new TwoButtonDialogBuilder(context);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // The binding is kept in a field for bindView, so createView must run first.
        mBinding = TwoButtonDialogBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void bindView(View view) {
        Bundle bundle = getArguments();
        // With no arguments, no text is set and neither button gets a listener, so the callback is
        // never reached.
        if (bundle == null) {
            return;
        }

        mBinding.titleTv.setText(bundle.getString(KEY_TITLE, ""));
        mBinding.contentTv.setText(bundle.getString(KEY_CONTENT, ""));
        mBinding.positiveBtn.setText(bundle.getString(KEY_POSITIVE, ""));
        mBinding.negativeBtn.setText(bundle.getString(KEY_NEGATIVE, ""));
        // A missing flag falls back to true.
        mDismiss = bundle.getBoolean(Decryptor.decrypt(""), true);

        // Here dismiss() is requested before the callback runs, the reverse of the one-button
        // dialog.
        mBinding.positiveBtn.setOnClickListener(v -> {
            if (mDismiss) {
                dismiss();
            }
            clickPositive();
        });
        // Same order for the negative button: dismiss first, then the callback's onNegative.
        mBinding.negativeBtn.setOnClickListener(v -> {
            if (mDismiss) {
                dismiss();
            }
            clickNegative();
        });
    }

    /**
     * Builds a TwoButtonDialog whose instance is created up front; each setter writes into the
     * base builder's bundle.
     */
    public static class TwoButtonDialogBuilder extends BaseDialogBuilder<TwoButtonDialog> {

        public Context context;

        public TwoButtonDialogBuilder(Context context) {
            super(new TwoButtonDialog());

            // The context turns resource ids into text when a setter is called, so the bundle
            // holds resolved strings, not ids.
            this.context = context;
        }

        /**
         * Resolves the title resource and stores it; returns this so calls can be chained, and a
         * second call overwrites the first value under the same key.
         */
        public TwoButtonDialogBuilder setTitle(@StringRes int titleResId) {
            bundle.putString(Decryptor.decrypt(""), context.getString(titleResId));
            return this;
        }

        /**
         * Same as setTitle, for the content text.
         */
        public TwoButtonDialogBuilder setContent(@StringRes int contentResId) {
            bundle.putString(Decryptor.decrypt(""), context.getString(contentResId));
            return this;
        }

        /**
         * Same as setTitle, for the positive button label.
         */
        public TwoButtonDialogBuilder setPositive(@StringRes int positiveResId) {
            bundle.putString(Decryptor.decrypt(""), context.getString(positiveResId));
            return this;
        }

        /**
         * Same as setTitle, for the negative button label.
         */
        public TwoButtonDialogBuilder setNegative(@StringRes int negativeResId) {
            bundle.putString(Decryptor.decrypt(""), context.getString(negativeResId));
            return this;
        }
    }

}
