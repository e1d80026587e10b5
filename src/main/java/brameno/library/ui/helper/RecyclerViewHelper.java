/*
 * The wrapper's layout is inflated in every constructor. setupUI or setupRecyclerView must then
 * run to attach a LayoutManagerHelper, an item animator, an optional divider and a
 * RecyclerScrollListener for paging. The pull-to-refresh gesture is disabled at setup, and the
 * spinner can only be toggled through setRefreshing. The adapter is set on its own.
 * updateEmptyState must follow setAdapter and should run again after data changes to show or hide
 * the no-data text.
 */
package brameno.library.ui.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import brameno.library.databinding.LayoutRecyclerViewBinding;
import brameno.library.ui.views.SortView;

import ui.scroll.RecyclerScrollListener;

/**
 * Wraps a RecyclerView with swipe-to-refresh, a sort view and an empty-state text.
 */
public class RecyclerViewHelper extends FrameLayout {
    /**
     * Stays null until inflateBinding runs in the constructor; all other methods depend on it.
     */
    public LayoutRecyclerViewBinding binding = null;
    public EndlessRecyclerViewScrollListenerHelper endlessScrollListener = null;
    public LayoutManagerHelper layoutManagerHelper = null;
    public GridLayoutManager gridLayoutManager = null;
    public DividerItemDecorationHelper dividerItemDecoration = null;

    public RecyclerViewHelper(@NonNull Context context) {
        super(context);

        inflateBinding();
    }

    /**
     * Needs an adapter to be set first, because getAdapter() returns null before setAdapter. With
     * zero items the no-data text is shown.
     */
    public void updateEmptyState() {
        if (binding.recyclerView.getAdapter().getItemCount() > 0) {
            binding.txtNodData.setVisibility(GONE);
        } else {
            binding.txtNodData.setVisibility(VISIBLE);
        }
    }

    public final void inflateBinding() {
        // attachToRoot is true, so the inflated views become children of this FrameLayout.
        binding = LayoutRecyclerViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // In the layout editor preview the sort view is hidden.
        if (isInEditMode()){
            binding.sortView.setVisibility(GONE);
        }
    }

    public void setupRecyclerView(boolean showDividerItemDecoration, @Nullable Callback callback) {

        // The divider is always created, but it is added only when showDividerItemDecoration is
        // true.
        dividerItemDecoration = new DividerItemDecorationHelper(getContext());

        layoutManagerHelper = new LayoutManagerHelper(getContext());
        binding.recyclerView.setLayoutManager(layoutManagerHelper);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        if (showDividerItemDecoration)
            binding.recyclerView.addItemDecoration(dividerItemDecoration);
        // This disables only the swipe gesture; setRefreshing can still show the spinner.
        binding.swipeRefreshLayout.setEnabled(false);
        binding.swipeRefreshLayout.setOnRefreshListener(() -> Objects.requireNonNull(this));
        // layoutManagerHelper was assigned just above, so this always picks it.
        LinearLayoutManager manager = layoutManagerHelper == null ? gridLayoutManager : layoutManagerHelper;
        // The listener receives this wrapper along with the same manager and RecyclerView. It is
        // registered once per setup call, so calling setup twice adds a second listener.
        endlessScrollListener = new RecyclerScrollListener(this, manager, binding.recyclerView);
        binding.recyclerView.addOnScrollListener(endlessScrollListener);
    }

    public SortView getSortView() {
        return binding.sortView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    public void setRefreshing(boolean refreshing) {
        binding.swipeRefreshLayout.setRefreshing(refreshing);
    }

    /**
     * Without a callback the divider is up to the caller; the callback overload always adds it.
     */
    public void setupUI(boolean showDividerItemDecoration) {
        setupRecyclerView(showDividerItemDecoration, null);
    }

    public void setupUI(Callback callback) {
        setupRecyclerView(true, callback);
    }

    public abstract static class Callback {
    }

    public RecyclerViewHelper(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        inflateBinding();
    }

    public RecyclerViewHelper(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflateBinding();
    }
}
