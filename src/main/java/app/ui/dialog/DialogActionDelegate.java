/*
 * Passes every dialog button click unchanged, with the same dialog and action, to the
 * SingleButtonCallback given at construction.
 */
package app.ui.dialog;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class DialogActionDelegate implements MaterialDialog.SingleButtonCallback {
	public final MaterialDialog.SingleButtonCallback delegate;

	public DialogActionDelegate(MaterialDialog.SingleButtonCallback delegate) {
		this.delegate = delegate;
	}

	@Override
	public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
		delegate.onClick(dialog, which);
	}
}
