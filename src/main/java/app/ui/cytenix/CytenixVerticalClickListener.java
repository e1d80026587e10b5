/*
 * Opens the detail screen for the item shown on a vertical card when the card is tapped, using the
 * context the holder stored.
 */
package app.ui.cytenix;

import android.view.View;

import com.melsaro.zefix.network.model.Cytenix;
import com.melsaro.zefix.ui.activities.DetailActivity;
import com.melsaro.zefix.ui.adapter.holder.CytenixVerticalHolder;

public final class CytenixVerticalClickListener implements View.OnClickListener {
  public final CytenixVerticalHolder holder;

  public final Cytenix cytenix;

  public CytenixVerticalClickListener(CytenixVerticalHolder holder, Cytenix cytenix) {
    this.holder = holder;
    this.cytenix = cytenix;
  }

  @Override
  public final void onClick(View view) {
    // The holder's context is used, not the tapped view's, so the holder must still hold a usable
    // context when the tap arrives.
    DetailActivity.openActivity(this.holder.mContext, this.cytenix);
  }
}
