/*
 * Selection callback for the web player list; it only keeps the select-player dialog.
 */
package app.ui.dialog;

public final class WebPlayerSelectListener implements WebViewPlayerDialog.WebPlayerSelectCallback {
	public final SelectPlayerDialog dialog;

	public WebPlayerSelectListener(SelectPlayerDialog dialog) {
		this.dialog = dialog;
	}
}
