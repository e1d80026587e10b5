/*
 * Closes the select-player dialog's underlying dialog when its close button is tapped.
 */
package app.ui.dialog;

import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
	public final SelectPlayerDialog dialog;

	public DialogDismissListener(SelectPlayerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		this.dialog.dialog.dismiss();
	}
}
