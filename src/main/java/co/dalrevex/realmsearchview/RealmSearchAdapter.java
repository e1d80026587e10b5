/*
 * Search adapter over one Realm class: filter runs a fresh sorted query and hands its results to
 * the parent adapter. An optional footer adds one last position with its own view type, built as a
 * LoadMoreListItemView and never bound.
 */
package co.dalrevex.realmsearchview;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import co.dalrevex.realmrecyclerview.LoadMoreListItemView;
import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmBasedRecyclerViewAdapter;
import io.realm.RealmModel;
import io.realm.RealmQuery;
import io.realm.RealmViewHolder;
import io.realm.Sort;

/**
 * Adapter of a RealmSearchView: shows the objects of one class whose filterKey field contains the
 * searched text (basePredicate when nothing is typed), sorted by sortKey; a "load more" footer may
 * close the list while a search is pending.
 */
public abstract class RealmSearchAdapter<T extends RealmModel, VH extends RealmSearchViewHolder>
        extends RealmBasedRecyclerViewAdapter<T, VH> {
    public static final int FOOTER_VIEW_TYPE = Integer.MAX_VALUE;

    protected final Realm realm;
    protected final Class<T> clazz;
    protected String filterKey;
    protected Case casing;
    protected String basePredicate;
    protected String sortKey;
    protected Sort sortOrder;
    protected boolean footerShown = false;

    public RealmSearchAdapter(@NonNull Context context, @NonNull Realm realm, @NonNull Class<T> clazz,
                              String filterKey, Case casing, String sortKey, Sort sortOrder, String basePredicate) {
        super(context, null, true, true);
        this.realm = realm;
        this.clazz = clazz;
        this.filterKey = filterKey;
        this.casing = casing;
        this.sortKey = sortKey;
        this.sortOrder = sortOrder;
        this.basePredicate = basePredicate;
    }

    public void filter(String input) {
        RealmQuery<T> query = realm.where(clazz);
        // Empty input falls back to basePredicate, which is used as search text, not as a query:
        // with input "" and basePredicate "abc", the rows whose filterKey field contains "abc" are
        // shown.
        String text = TextUtils.isEmpty(input) ? basePredicate : input;
        // With no text at all, or no filterKey, the query has no condition and returns every
        // object of the class.
        if (!TextUtils.isEmpty(text) && filterKey != null) {
            query = query.contains(filterKey, text, casing);
        }
        if (sortKey != null) {
            query = query.sort(sortKey, sortOrder);
        }
        setRealmResults(query.findAll());
    }

    /**
     * Both sort setters take effect only on the next filter call, which reads them.
     */
    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public void setSortOrder(Sort sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void addFooter() {
        // Notifies only on an actual change, so repeated calls do not redraw the list.
        if (!footerShown) {
            footerShown = true;
            notifyDataSetChanged();
        }
    }

    public void removeFooter() {
        if (footerShown) {
            footerShown = false;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Adds one position while the footer is shown.
        return super.getItemCount() + (footerShown ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 results and the footer shown, positions 0 to 4 come from the parent and position
        // 5 is the footer.
        return footerShown && position == getItemCount() - 1 ? FOOTER_VIEW_TYPE : super.getItemViewType(position);
    }

    @Override
    public RealmViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == FOOTER_VIEW_TYPE) {
            LoadMoreListItemView footer = new LoadMoreListItemView(viewGroup.getContext());
            return new RealmSearchViewHolder(footer, footer.loadingText);
        }
        return super.onCreateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RealmViewHolder holder, int position) {
        if (getItemViewType(position) == FOOTER_VIEW_TYPE) {
            // The footer holder needs no data, and passing its position to the parent would index
            // past the results.
            return;
        }
        super.onBindViewHolder(holder, position);
    }
}
