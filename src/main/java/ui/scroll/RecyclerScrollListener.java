/*
 * Reacts to the base class's load-more point without loading anything. Each time that point fires,
 * onLoadMore asks the helper to refresh its empty-state text. The helper is kept from the
 * constructor so that the callback can reach it later.
 */
package ui.scroll;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import brameno.library.ui.helper.EndlessRecyclerViewScrollListenerHelper;
import brameno.library.ui.helper.RecyclerViewHelper;

/**
 * Scroll listener of RecyclerViewHelper: hides the keyboard on drag (from the base class) and, when the
 * end of the list is reached, refreshes the helper's empty-state text.
 */
public final class RecyclerScrollListener extends EndlessRecyclerViewScrollListenerHelper {
    public final RecyclerViewHelper helper;

    public RecyclerScrollListener(RecyclerViewHelper helper, LinearLayoutManager layoutManager, RecyclerView recyclerView) {
        super(layoutManager, recyclerView);
        this.helper = helper;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
        helper.updateEmptyState();
    }
}
