/*
 * A reusable movie strip: a FrameLayout that inflates a list layout with a "more" button, loads
 * movies from Realm for a search type, and shows them in a RecyclerView. setupMovies and
 * setupRelated each attach a click listener to btnMore, call loadMovies, and hand the list to an
 * observer that runs on the main thread. The observer sets the layout manager and adapter and
 * shows the view. The view is shown only when at least one movie arrives. The query field is
 * shared: buildFilters writes its sort key and order as a side effect, and openMore later sends
 * that same query to MoreActivity.
 */
package com.melsaro.zefix.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.base.BaseFragment;
import com.melsaro.zefix.constant.SearchType;
import com.melsaro.zefix.dao.model.QueryCytenix;
import com.melsaro.zefix.dao.realm.CytenixSearchRealm;
import com.melsaro.zefix.databinding.LayoutListMoviesWithMoreActionBinding;
import com.melsaro.zefix.network.model.Config;
import com.melsaro.zefix.network.model.Cytenix;
import com.melsaro.zefix.ui.activities.MoreActivity;
import com.melsaro.zefix.ui.adapter.CytenixAdapter;

import app.strings.StringDecryptor;
import app.detail.clicks.RecyclerMoviesClickListener;
import app.detail.clicks.RecyclerMoviesDefaultClickListener;
import app.storage.startup.StartupChecks;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import brameno.library.model.RealmFieldNameAndValue;

/**
 * Outside the layout editor the view stays GONE until an observer receives a non-empty list, so an
 * empty section takes no space on screen.
 */
public class RecyclerMoviesView extends FrameLayout implements SearchType, StartupChecks {
    /**
     * Filled by init() in every constructor, so it is never null once construction finishes.
     */
    public LayoutListMoviesWithMoreActionBinding binding = null;
    /**
     * Stays null until the first non-empty result. MoreObserver reuses it on later loads, and
     * MoviesObserver replaces it.
     */
    public CytenixAdapter adapter = null;
    /**
     * The same instance is reused by every buildFilters and openMore call on this view, so a sort
     * set by one call stays until a later branch overwrites it.
     */
    public QueryCytenix query = new QueryCytenix();

    public RecyclerMoviesView(@NonNull Context context) {
        super(context);
        init();
    }

    public RecyclerMoviesView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecyclerMoviesView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflating with attachToRoot true adds the layout as this FrameLayout's child. Hiding is
     * skipped in edit mode so the layout preview still shows the content.
     */
    public final void init() {
        binding = LayoutListMoviesWithMoreActionBinding.inflate(LayoutInflater.from(getContext()), this, true);
        if (!isInEditMode()) {
            setVisibility(GONE);
        }
    }

    // Builds the filters for the given search type and sets the query's sort order
    public final List<RealmFieldNameAndValue> buildFilters(String type, @Nullable Cytenix currentMovie) {
        // Each branch matches type against a decrypted key, adds field/value filters (the
        // three-argument form passes true as an extra flag), and sets a descending sort. A type
        // that matches no branch returns an empty list and leaves the query's sort unchanged. A
        // null type throws, because equals is called on it.
        List<RealmFieldNameAndValue> filterOptions = new ArrayList<>();
        if (type.equals(StringDecryptor.decrypt(""))) {
            query.setSortKey(StringDecryptor.decrypt(""));
            query.setSort(Sort.DESCENDING);
        } else if (type.equals(StringDecryptor.decrypt("")) || type.equals(StringDecryptor.decrypt(""))) {
            Config config = Config.getInstance();
            // The configured list is used only when it is non-null and has at least one entry.
            // filterOptions then points to the list Config returns, not to the new ArrayList.
            if (config.getMostWanted() != null && config.getMostWanted().size() != 0) {
                filterOptions = config.getMostWanted();
            } else {// Default
                filterOptions.add(new RealmFieldNameAndValue(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), true));
                filterOptions.add(new RealmFieldNameAndValue(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), true));
                filterOptions.add(new RealmFieldNameAndValue(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), true));
                filterOptions.add(new RealmFieldNameAndValue(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), true));
                filterOptions.add(new RealmFieldNameAndValue(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), true));
                filterOptions.add(new RealmFieldNameAndValue(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), true));
                filterOptions.add(new RealmFieldNameAndValue(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), true));
                filterOptions.add(new RealmFieldNameAndValue(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), true));
                filterOptions.add(new RealmFieldNameAndValue(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), true));
                filterOptions.add(new RealmFieldNameAndValue(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), true));
                filterOptions.add(new RealmFieldNameAndValue(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), true));
                filterOptions.add(new RealmFieldNameAndValue(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), true));
                filterOptions.add(new RealmFieldNameAndValue(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), true));
            }
            query.setSortKey(StringDecryptor.decrypt(""));
            query.setSort(Sort.DESCENDING);
        } else if (type.equals(StringDecryptor.decrypt(""))) {
            filterOptions.add(new RealmFieldNameAndValue(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), true));
            query.setSortKey(StringDecryptor.decrypt(""));
            query.setSort(Sort.DESCENDING);
        } else if (type.equals(StringDecryptor.decrypt(""))) {
            filterOptions.add(new RealmFieldNameAndValue(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")));
            query.setSortKey(StringDecryptor.decrypt(""));
            query.setSort(Sort.DESCENDING);
        } else if (type.equals(StringDecryptor.decrypt(""))) {
            filterOptions.add(new RealmFieldNameAndValue(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")));
            query.setSortKey(StringDecryptor.decrypt(""));
            query.setSort(Sort.DESCENDING);
        } else if (type.equals(StringDecryptor.decrypt(""))) {
            filterOptions.add(new RealmFieldNameAndValue(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), true));
            query.setSortKey(StringDecryptor.decrypt(""));
            query.setSort(Sort.DESCENDING);
        } else if (type.equals(StringDecryptor.decrypt(""))) {
            filterOptions.add(new RealmFieldNameAndValue(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), true));
            filterOptions.add(new RealmFieldNameAndValue(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), true));
            filterOptions.add(new RealmFieldNameAndValue(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), true));
            filterOptions.add(new RealmFieldNameAndValue(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), true));
            filterOptions.add(new RealmFieldNameAndValue(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), true));
            filterOptions.add(new RealmFieldNameAndValue(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), true));
            filterOptions.add(new RealmFieldNameAndValue(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), true));
            filterOptions.add(new RealmFieldNameAndValue(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), true));
            query.setSortKey(StringDecryptor.decrypt(""));
            query.setSort(Sort.DESCENDING);
            // The eight fixed filters are always added. Genre filters follow only when a current
            // movie with a non-empty genre string is given. For example, a genre string that
            // splits into three pieces adds three trimmed two-argument filters, making eleven in
            // total.
            if (currentMovie != null && !TextUtils.isEmpty(currentMovie.getGenres())) {
                for (String genre : currentMovie.getGenres().split(StringDecryptor.decrypt(""))) {
                    filterOptions.add(new RealmFieldNameAndValue(StringDecryptor.decrypt(""), genre.trim()));
                }
            }
        } else if (type.equals(StringDecryptor.decrypt(""))) {
            filterOptions.add(new RealmFieldNameAndValue(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), true));
            filterOptions.add(new RealmFieldNameAndValue(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), true));
            query.setSortKey(StringDecryptor.decrypt(""));
            query.setSort(Sort.DESCENDING);
        } else if (type.equals(StringDecryptor.decrypt(""))) {
            filterOptions.add(new RealmFieldNameAndValue(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), true));
            query.setSortKey(StringDecryptor.decrypt(""));
            query.setSort(Sort.DESCENDING);
        } else if (type.equals(StringDecryptor.decrypt(""))) {
            filterOptions.add(new RealmFieldNameAndValue(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), true));
            query.setSortKey(StringDecryptor.decrypt(""));
            query.setSort(Sort.DESCENDING);
        } else if (type.equals(StringDecryptor.decrypt(""))) {
            filterOptions.add(new RealmFieldNameAndValue(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), true));
            query.setSortKey(StringDecryptor.decrypt(""));
            query.setSort(Sort.DESCENDING);
        }
        return filterOptions;
    }

    /**
     * The defaults are written before buildFilters runs, so they survive only when type matches no
     * branch and the query had no sort key or order yet. A matching branch overwrites both. The
     * base predicate is reset to an empty string before the query is passed to MoreActivity.
     */
    public final void openMore(String type, @Nullable Cytenix currentMovie) {
        if (TextUtils.isEmpty(query.getSortKey())) {
            query.setSortKey(StringDecryptor.decrypt(""));
        }

        if (query.getSort() == null) {
            query.setSort(Sort.ASCENDING);
        }

        query.setSearchType(type);
        query.setRealmFieldNameAndValues(buildFilters(type, currentMovie));
        query.setBasePredicate("");

        MoreActivity.open(getContext(), query);
    }

    /**
     * The first three branches fetch a limited list sorted descending by a decrypted field. The
     * nine-way branch gets a random selection through a fresh QueryCytenix with an ascending sort.
     * Each path also runs buildFilters, so this.query's sort changes as a side effect.
     */
    public final List<Cytenix> loadMovies(String type, int limit, @Nullable Cytenix currentMovie) {
        if (type.equals(StringDecryptor.decrypt(""))) {
            return CytenixSearchRealm.getCytenixWithLimit(buildFilters(type, currentMovie),
                    Sort.DESCENDING, StringDecryptor.decrypt(""), limit);
        } else if (type.equals(StringDecryptor.decrypt(""))) {
            return CytenixSearchRealm.getCytenixWithLimit(buildFilters(type, currentMovie),
                    Sort.DESCENDING, StringDecryptor.decrypt(""), limit);
        } else if (type.equals(StringDecryptor.decrypt(""))) {
            return CytenixSearchRealm.getCytenixWithLimit(buildFilters(type, currentMovie),
                    Sort.DESCENDING, StringDecryptor.decrypt(""), limit);
        } else if (type.equals(StringDecryptor.decrypt(""))
                || type.equals(StringDecryptor.decrypt(""))
                || type.equals(StringDecryptor.decrypt(""))
                || type.equals(StringDecryptor.decrypt(""))
                || type.equals(StringDecryptor.decrypt(""))
                || type.equals(StringDecryptor.decrypt(""))
                || type.equals(StringDecryptor.decrypt(""))
                || type.equals(StringDecryptor.decrypt(""))
                || type.equals(StringDecryptor.decrypt(""))) {
            return CytenixSearchRealm.getRandomCytenix(new QueryCytenix(type, StringDecryptor.decrypt(""),
                    Sort.ASCENDING, buildFilters(type, currentMovie), ""), limit);
        }
        // Reached only when type matches none of the branches above.
        return null;
    }

    /**
     * spanCount and layout travel to MoreObserver, which uses them only when it creates the
     * adapter for the first time.
     */
    public void setupMovies(@NonNull BaseFragment fragment, @LayoutRes int layout,
                            String type, int limit, int spanCount) {
        binding.btnMore.setOnClickListener(new RecyclerMoviesDefaultClickListener(this, type));
        // Without CurrentCytenix detail
        Single.just(loadMovies(type, limit, null))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MoreObserver(type, limit, spanCount, fragment, layout));
    }

    /***
     * @param currentMovie : Use for RecyclerMoviesClickListener
     * @param layoutType : 1 for a two-row horizontal grid of small items, 2 for a vertical list
     */
    public void setupRelated(@NonNull BaseFragment fragment, @NonNull Cytenix currentMovie,
                             int layoutType, String type, int limit) {
        // The listener gets currentMovie so the more action has the same movie that filtered this
        // list.
        binding.btnMore.setOnClickListener(new RecyclerMoviesClickListener(this, type, currentMovie));
        // Any layoutType other than 1 or 2 keeps whatever layout manager the RecyclerView already
        // has.
        if (layoutType == 1) {
            binding.recyclerView.setLayoutManager(
                    new GridLayoutManager(getContext(), 2, GridLayoutManager.HORIZONTAL, false));
        } else if (layoutType == 2) {
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }

        // observeOn routes onSuccess to the main thread, where the RecyclerView and visibility may
        // be changed.
        Single.just(loadMovies(type, limit, currentMovie))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MoviesObserver(layoutType, fragment));
    }

    /**
     * Used by setupRelated. It builds a new adapter on each success, with the item layout chosen
     * by layoutType.
     */
    public class MoviesObserver implements SingleObserver<List<Cytenix>> {
        public final int layoutType;
        public final BaseFragment fragment;

        public MoviesObserver(int layoutType, BaseFragment fragment) {
            this.layoutType = layoutType;
            this.fragment = fragment;
        }

        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onSuccess(List<Cytenix> movies) {
            // A null or empty list hides the whole view instead of showing an empty strip.
            if (movies != null && movies.size() > 0) {
                // For a layoutType other than 1 or 2, no adapter is built and the adapter field
                // keeps its previous value, which is still set on the RecyclerView.
                if (layoutType == 1) {
                    adapter = new CytenixAdapter(fragment, R.layout.item_cytenix_small, new ArrayList<>(movies));
                } else if (layoutType == 2) {
                    adapter = new CytenixAdapter(fragment, R.layout.item_cytenix_vertical, new ArrayList<>(movies));
                }
                // Turning off nested scrolling keeps this list from taking part in an enclosing
                // scrolling parent's scroll.
                binding.recyclerView.setNestedScrollingEnabled(false);
                binding.recyclerView.setAdapter(adapter);
                setVisibility(VISIBLE);
            } else {
                setVisibility(GONE);
            }
        }

        /**
         * Errors are ignored, so the view keeps its current visibility: GONE if it was never
         * shown.
         */
        @Override
        public void onError(Throwable e) {

        }
    }

    /**
     * Used by setupMovies. The first non-empty result creates the layout manager and adapter.
     * Later results refill the existing adapter.
     */
    public class MoreObserver implements SingleObserver<List<Cytenix>> {
        public final String type;
        public final int limit;
        public final int spanCount;
        public final BaseFragment fragment;
        public final int layout;

        public MoreObserver(String type, int limit, int spanCount, BaseFragment fragment, int layout) {
            this.type = type;
            this.limit = limit;
            this.spanCount = spanCount;
            this.fragment = fragment;
            this.layout = layout;
        }

        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onSuccess(List<Cytenix> movies) {
            if (movies.size() > 0) {
                // For these two types the button is hidden whenever fewer items than requested
                // came back. With limit 10, seven results make it INVISIBLE, which keeps its
                // space, and ten make it VISIBLE. Other types leave the button as it was.
                if (type.equals(StringDecryptor.decrypt("")) || type.equals(StringDecryptor.decrypt(""))) {
                    if (movies.size() < limit)
                        binding.btnMore.setVisibility(INVISIBLE);
                    else binding.btnMore.setVisibility(VISIBLE);
                }

                if (adapter == null) {
                    // A horizontal GridLayoutManager treats its span count as the number of rows.
                    // spanCount 1 gives a single horizontal row, 0 or a negative value falls back
                    // to 2 rows, and 3 gives 3 rows.
                    if (spanCount == 1) {
                        binding.recyclerView.setLayoutManager(new LinearLayoutManager(
                                getContext(), LinearLayoutManager.HORIZONTAL, false));
                    } else {
                        int freeSpan = 2;// 2 : default
                        if (spanCount > 1) freeSpan = spanCount;
                        binding.recyclerView.setLayoutManager(
                                new GridLayoutManager(getContext(), freeSpan, GridLayoutManager.HORIZONTAL, false));
                    }
                    adapter = new CytenixAdapter(fragment, layout, new ArrayList<>(movies));
                    binding.recyclerView.setAdapter(adapter);
                } else {
                    // Clearing before adding replaces the old items instead of adding to them.
                    // notifyDataSetChanged then redraws every row.
                    adapter.clear();
                    adapter.addItems(new ArrayList<>(movies));
                    adapter.notifyDataSetChanged();
                }
                setVisibility(VISIBLE);
            } else {
                // An empty result hides the view, even if earlier results were shown.
                setVisibility(GONE);
            }
        }

        @Override
        public void onError(Throwable e) {

        }
    }


    public LayoutListMoviesWithMoreActionBinding getBinding() {
        return binding;
    }
}
