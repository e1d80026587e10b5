/*
 * Pairs a dialog fragment with its argument bundle and shows it under a tag taken from its class
 * name.
 */
package app.security.ui.dialog;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import brameno.library.ui.dialog.BaseDialogFragment;

/**
 * Builds a dialog fragment: the setters fill bundle, which the dialog reads as its arguments.
 */
public class BaseDialogBuilder<T extends BaseDialogFragment> {
    public final T dialog;
    public final Bundle bundle = new Bundle();

    public BaseDialogBuilder(T dialog) {
        this.dialog = dialog;
        // The bundle is attached once here, so values put into it later are read by the dialog
        // through getArguments.
        dialog.setArguments(bundle);
    }

    public T show(FragmentManager fragmentManager) {
        dialog.show(fragmentManager, dialog.getClass().getSimpleName());
        return dialog;
    }
}
