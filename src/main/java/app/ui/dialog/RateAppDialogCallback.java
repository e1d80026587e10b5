/*
 * Dialog button callback that opens the app's settings screen for the stored context, whichever
 * dialog or button triggered it.
 */
package app.ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import app.device2.SystemUtils;

public class RateAppDialogCallback implements MaterialDialog.SingleButtonCallback {
	public final Context context;

	public RateAppDialogCallback(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
		SystemUtils.openAppSettings(context);
	}
}
