/*
 * When the cast option is tapped, calls AppUtils.handleRecommendedApp with the select-player
 * dialog's root view and a decoded string.
 */
package app.ui.dialog;

import android.view.View;

import app.log2.AppUtils;
import app.strings.StringDecryptor;

public final class CastClickListener implements View.OnClickListener {
	public final SelectPlayerDialog dialog;

	public CastClickListener(SelectPlayerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		AppUtils.handleRecommendedApp(this.dialog.binding.getRoot(), StringDecryptor.decrypt(""));
	}
}
