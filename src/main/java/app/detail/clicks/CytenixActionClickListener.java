/*
 * Click handler that asks AppUtils to share the app, using the context of the action-button view
 * it was built with.
 */
package app.detail.clicks;

import android.view.View;

import com.melsaro.zefix.ui.views.CytenixDetailActionButtonsView;

import app.log2.AppUtils;

public final class CytenixActionClickListener implements View.OnClickListener {
  public final CytenixDetailActionButtonsView actionButtons;
  @Override
  public final void onClick(View view) {
    AppUtils.shareApp(this.actionButtons.context);
  }
  public CytenixActionClickListener(CytenixDetailActionButtonsView cytenixDetailActionButtonsView) {
    this.actionButtons = cytenixDetailActionButtonsView;
  }
}
