/*
 * Forwards a click to openMore on the recycler movies view with the stored query and a specific
 * item, both fixed when the listener is built.
 */
package app.detail.clicks;

import android.view.View;

import com.melsaro.zefix.network.model.Cytenix;
import com.melsaro.zefix.ui.views.RecyclerMoviesView;

public final class RecyclerMoviesClickListener implements View.OnClickListener {
  public final RecyclerMoviesView recyclerView;
  public final String query;
  public final Cytenix cytenix;
  @Override
  public final void onClick(View view) {
    recyclerView.openMore(query, cytenix);
  }
  public RecyclerMoviesClickListener(RecyclerMoviesView recyclerMoviesView,
      String query, Cytenix cytenix) {
    this.recyclerView = recyclerMoviesView;
    this.query = query;
    this.cytenix = cytenix;
  }
}
