/*
 * A scroll listener that drives endless paging and hides the soft keyboard. onScrolled compares
 * the last visible position with the layout manager's item count. When the end is within
 * visibleThreshold items and no load is pending, it calls the abstract onLoadMore with the next
 * page number. The loading flag then stays set until the item count grows. A shrinking count
 * resets the page, and resetState does the same on demand. onScrollStateChanged hides the keyboard
 * once per drag.
 */
package brameno.library.ui.helper;

import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.security.Decryptor;

public abstract class EndlessRecyclerViewScrollListenerHelper extends RecyclerView.OnScrollListener {
    /**
     * Set when the keyboard is hidden at the start of a drag and cleared when scrolling goes idle,
     * so each gesture hides it only once.
     */
    public boolean keyboardHidden;

    public RecyclerView.LayoutManager layoutManager;
    public RecyclerView recyclerview;

    private int visibleThreshold = 5;
    private int currentPage = 0;
    private int previousTotalItemCount = 0;
    /**
     * Starts true so the items already present count as the first finished load before any paging
     * can fire.
     */
    private boolean loading = true;
    private int startingPageIndex = 0;

    public EndlessRecyclerViewScrollListenerHelper(LinearLayoutManager layoutManager, RecyclerView recyclerView) {
        this.layoutManager = layoutManager;
        this.recyclerview = recyclerView;

    }

    public EndlessRecyclerViewScrollListenerHelper(GridLayoutManager layoutManager, RecyclerView recyclerView) {
        this.layoutManager = layoutManager;
        this.recyclerview = recyclerView;
        // For grids the threshold counts whole rows: a base of 5 with a span count of 3 becomes 15
        // items.
        if (layoutManager != null)
            visibleThreshold = visibleThreshold * layoutManager.getSpanCount();

    }


    public EndlessRecyclerViewScrollListenerHelper(StaggeredGridLayoutManager layoutManager, RecyclerView recyclerView) {
        this.layoutManager = layoutManager;
        this.recyclerview = recyclerView;
        visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
    }


    public InputMethodManager getInputMethodManager() {
        return (InputMethodManager) recyclerview.getContext().getSystemService(Decryptor.decrypt(""));
    }


    /**
     * Returns the largest of the per-span last positions, so {7, 9, 8} gives 9. An empty array
     * gives 0.
     */
    public int getLastVisibleItem(int[] lastVisibleItemPositions) {
        int maxSize = 0;
        for (int i = 0; i < lastVisibleItemPositions.length; i++) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i];
            } else if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i];
            }
        }
        return maxSize;
    }

    public void hideKeyboard() {
        getInputMethodManager().hideSoftInputFromWindow(recyclerview.getWindowToken(), 0);
        recyclerview.clearFocus();
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Going idle re-arms the keyboard hiding for the next drag. Settling after a fling changes
        // neither state.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            keyboardHidden = false;
        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            if (!keyboardHidden) {
                hideKeyboard();
                keyboardHidden = !keyboardHidden;
            }
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItemPosition = 0;
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            lastVisibleItemPosition = getLastVisibleItem(lastVisibleItemPositions);
        } else if (layoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }

        // A smaller count than last time means the data was replaced or cleared, so paging
        // restarts from the starting index. With zero items the listener waits for a first load
        // again.
        if (totalItemCount < previousTotalItemCount) {

            this.currentPage = this.startingPageIndex;
            this.previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }

        // Growth in the item count marks the pending load as done and records the new size as the
        // baseline.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }

        // Example with 20 items and a threshold of 5: at last position 15, 15 + 5 = 20 is not
        // greater than 20, so nothing happens; at 16 the sum is 21 and the next page is requested.
        // loading is set after the call, so items added right away are only counted on a later
        // scroll.
        if (!loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount) {
            currentPage++;
            onLoadMore(currentPage, totalItemCount, recyclerView);
            loading = true;
        }

    }

    /**
     * Receives the page number after it has been incremented, the item count when the request
     * fired, and the RecyclerView.
     */
    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);

    /**
     * Restores the initial state without waiting for the item count to shrink. Use it when
     * starting a new data set.
     */
    public void resetState() {
        this.currentPage = this.startingPageIndex;
        this.previousTotalItemCount = 0;
        this.loading = true;
    }
}
