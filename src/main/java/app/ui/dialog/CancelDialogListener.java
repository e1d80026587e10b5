/*
 * Dialog button callback that calls cancel on the permission request it wraps, which runs that
 * request's denial path.
 */
package app.ui.dialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public final class CancelDialogListener implements MaterialDialog.SingleButtonCallback {
	public final permissions.dispatcher.PermissionRequest callback;
	public CancelDialogListener(permissions.dispatcher.PermissionRequest callback) {
		this.callback = callback;
	}

	@Override
	public final void onClick(MaterialDialog dialog, DialogAction which) {
		this.callback.cancel();
	}
}
