/*
 * Opens the detail screen for the item kept in a saved search record when a search result row is
 * tapped.
 */
package app.ui.cytenix;

import android.view.View;

import com.melsaro.zefix.dao.realm.CytenixSearchRealm;
import com.melsaro.zefix.ui.activities.DetailActivity;
import com.melsaro.zefix.ui.adapter.holder.SearchHolder;

public final class SearchClickListener implements View.OnClickListener {
  public final SearchHolder holder;

  public final CytenixSearchRealm cytenixSearch;

  public SearchClickListener(SearchHolder holder, CytenixSearchRealm cytenixSearch) {
    this.holder = holder;
    this.cytenixSearch = cytenixSearch;
  }

  @Override
  public final void onClick(View view) {
    // The record is turned into the item model with getCytenix only when the tap happens.
    DetailActivity.openActivity(this.holder.mContext, this.cytenixSearch.getCytenix());
  }
}
