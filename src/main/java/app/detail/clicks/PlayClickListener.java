/*
 * Click handler that passes its stored item to the detail fragment's play method; the item is
 * fixed when the listener is built, not read at click time.
 */
package app.detail.clicks;

import android.view.View;

import com.melsaro.zefix.network.model.Cytenix;
import com.melsaro.zefix.ui.fragments.DetailFragment;

public final class PlayClickListener implements View.OnClickListener {
  public final DetailFragment fragment;
  public final Cytenix cytenix;
  @Override
  public final void onClick(View view) {
    fragment.play(cytenix);
  }
  public PlayClickListener(DetailFragment detailFragment,
      Cytenix cytenix) {
    this.fragment = detailFragment;
    this.cytenix = cytenix;
  }
}
