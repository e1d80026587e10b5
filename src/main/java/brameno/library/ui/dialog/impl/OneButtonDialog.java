/*
 * A non-cancelable dialog with a title, content text and one button, all read from the fragment
 * arguments in bindView. It reuses the two-button style. A click runs the optional callback and
 * then dismisses, unless the arguments turn dismissing off. The builder creates the dialog
 * instance when it is made.
 */
package brameno.library.ui.dialog.impl;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hd.movies.vidman.movcy.R;

import brameno.library.databinding.OneButtonDialogBinding;
import brameno.library.ui.dialog.BaseDialogFragment;

import app.security.Decryptor;
import app.security.ui.dialog.BaseDialogBuilder;

/**
 * One Button Dialog
 * <p>
 * Title, content and 1 button
 *
 */
public class OneButtonDialog extends BaseDialogFragment {

    private OneButtonDialogBinding mBinding;

    private OneButtonClickCallback mOnButtonClickCallback;
    /**
     * Argument key for the title text; the content and button keys below work the same way.
     */
    private static final String KEY_TITLE = Decryptor.decrypt("");

    private static final String KEY_CONTENT = Decryptor.decrypt("");

    private static final String KEY_BUTTON = Decryptor.decrypt("");

    /**
     * Defaults to true, so a click closes the dialog unless the arguments set the flag to false.
     */
    private boolean mDismiss = true;

    public interface OneButtonClickCallback {
        void onClick();
    }

    @Override
    public int getTheme() {
        return R.style.TwoButtonDialogStyle;
    }

    @Override
    public boolean shouldCancel() {
        return false;
    }

    public static OneButtonDialogBuilder builder(Context context) {
        return new OneButtonDialogBuilder(context);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // The binding is kept in a field because bindView reads it, so createView must run before
        // bindView.
        mBinding = OneButtonDialogBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void bindView(View view) {
        Bundle bundle = getArguments();
        // With no arguments, the views stay empty and the button gets no listener, so it neither
        // calls back nor dismisses.
        if (bundle == null) {
            return;
        }

        mBinding.titleTv.setText(bundle.getString(KEY_TITLE, ""));
        mBinding.contentTv.setText(bundle.getString(KEY_CONTENT, ""));
        mBinding.buttonBtn.setText(bundle.getString(KEY_BUTTON, ""));
        // The dismiss flag is read under a decrypted key; when it is missing, the default keeps
        // dismissing on.
        mDismiss = bundle.getBoolean(Decryptor.decrypt(""), true);

        // The callback runs before dismiss(), so it acts while the dialog is still showing.
        mBinding.buttonBtn.setOnClickListener(v -> {
            if (mOnButtonClickCallback != null) {
                mOnButtonClickCallback.onClick();
            }

            if (mDismiss) {
                dismiss();
            }
        });
    }

    /**
     * The callback is held only in this instance's field, not in the arguments bundle.
     */
    public void setOnButtonClickCallback(OneButtonClickCallback callback) {
        mOnButtonClickCallback = callback;
    }

    public static class OneButtonDialogBuilder extends BaseDialogBuilder<OneButtonDialog> {

        public Context context;

        /**
         * The dialog instance is created here and passed to the base builder; the context is kept
         * in a public field.
         */
        public OneButtonDialogBuilder(Context context) {
            super(new OneButtonDialog());

            this.context = context;
        }
    }

}
