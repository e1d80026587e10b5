/*
 * Like the item click listener, but calls openMore with the stored query and a null item, for a
 * click that targets no particular entry.
 */
package app.detail.clicks;

import android.view.View;

import com.melsaro.zefix.ui.views.RecyclerMoviesView;

public final class RecyclerMoviesDefaultClickListener implements View.OnClickListener {
  public final RecyclerMoviesView recyclerView;
  public final String query;
  @Override
  public final void onClick(View view) {
    recyclerView.openMore(query, null);
  }
  public RecyclerMoviesDefaultClickListener(RecyclerMoviesView recyclerMoviesView,
      String query) {
    this.recyclerView = recyclerMoviesView;
    this.query = query;
  }
}
