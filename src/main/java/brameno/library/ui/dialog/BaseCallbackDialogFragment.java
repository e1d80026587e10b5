/*
 * Keeps an optional DialogCallback and forwards positive and negative clicks to it; with no
 * callback set, both clicks do nothing.
 */
package brameno.library.ui.dialog;

import app.security.ui.dialog.DialogCallback;

public abstract class BaseCallbackDialogFragment extends BaseDialogFragment {

    private DialogCallback mCallback;

    public void clickNegative() {
        if (mCallback != null) {
            mCallback.onNegative();
        }
    }

    public void clickPositive() {
        if (mCallback != null) {
            mCallback.onPositive();
        }
    }

    public void setCallback(DialogCallback callback) {
        mCallback = callback;
    }
}
