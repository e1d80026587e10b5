/*
 * Dismisses the web player picker dialog when its close button is tapped.
 */
package app.ui.dialog;

import android.view.View;

public class WebPlayerCloseListener implements View.OnClickListener {
	public final WebViewPlayerDialog dialog;

	public WebPlayerCloseListener(WebViewPlayerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dialog.dismiss();
	}
}
