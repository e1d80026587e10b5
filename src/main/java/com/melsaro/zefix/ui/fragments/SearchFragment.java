/*
 * Shows a list of movies from the local Realm database for one QueryCytenix, which newInstance
 * stores in the arguments and onCreate reads back. initToolbar and setupUI both branch on the
 * query's search type: the first picks the toolbar title, and the second builds a SearchAdapter
 * and decides whether the search bar is shown. setupUI then adds earlier searches from
 * SearchHistory as chips and calls setupSortDialog. setupSortDialog posts a delayed runnable;
 * until it runs, choices made in the sort view are ignored. When the view is destroyed, the text
 * left in the search bar is saved to history if it has at least three characters.
 */
package com.melsaro.zefix.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import co.dalrevex.realmsearchview.RealmSearchView;

import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.base.BaseFragment;
import com.melsaro.zefix.constant.SearchType;
import com.melsaro.zefix.dao.model.QueryCytenix;
import com.melsaro.zefix.dao.model.SearchHistory;
import com.melsaro.zefix.databinding.FragmentSearchBinding;
import com.melsaro.zefix.network.model.Config;
import com.melsaro.zefix.ui.adapter.SearchAdapter;

import app.storage.startup.StartupChecks;
import app.ui.detail.handlers.SearchKeyboardRunnable;

import io.realm.Sort;

import java.util.LinkedHashMap;
import java.util.List;

import brameno.library.base.MyApplication;
import brameno.library.ui.views.SortView;

import io.realm.Realm;
import brameno.library.model.RealmBlockQuery;

import app.device2.Logger2;

import static app.strings.StringDecryptor.decrypt;

public class SearchFragment extends BaseFragment<FragmentSearchBinding> implements StartupChecks, SearchType {

    // sort selections only take effect once the runnable has enabled them
    private boolean sortReady = false;
    /**
     * Built in setupUI from the search type and stays null when the type matches none of its
     * cases; onStart checks for null before using it.
     */
    private SearchAdapter adapter = null;
    /**
     * Default Realm instance opened in setupUI, with fallbacks if opening fails, and handed to
     * whichever SearchAdapter constructor is chosen.
     */
    private Realm realm = null;
    /**
     * Bound to the looper of the thread that creates the fragment; onDestroyView removes the
     * pending runnable from it.
     */
    private Handler handler = new Handler();
    /**
     * setupSortDialog posts this with a 1000 ms delay, and until it runs both sort listeners
     * return without acting.
     */
    private Runnable runnable = () -> sortReady = true;
    /**
     * Set in onCreate from the arguments; initToolbar returns early while it is null, but setupUI
     * and setupSortDialog use it without a check.
     */
    private QueryCytenix queryCytenix = null;

    /**
     * The query is stored as a Serializable in the arguments Bundle, which Android keeps across
     * fragment recreation; onCreate reads it back with the same key expression.
     */
    public static SearchFragment newInstance(@NonNull QueryCytenix queryCytenix) {
        SearchFragment fm = new SearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString(decrypt(""), decrypt(""));
        bundle.putSerializable(decrypt(""), queryCytenix);
        fm.setArguments(bundle);
        return fm;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_search;
    }

    @Override
    public void initToolbar() {
        // The icon is set before the null check, so it is shown even when no query is present.
        mBinding.appBar.getBinding().image.setImageResource(R.mipmap.ic_launcher_round);
        TextView textView = mBinding.appBar.getBinding().title;
        if (queryCytenix == null) return;
        String searchType = queryCytenix.getSearchType();
        // A null type is treated as an empty string, which matches no case, so the default title
        // logic runs.
        if (searchType == null) searchType = "";

        // match the search type against the known types
        int type = -1;
        // The hash picks a candidate, and equals confirms it, because different strings can share
        // a hash; for example, a type whose hash is 121252725 but which fails the equals test
        // keeps type -1 and takes the default branch.
        switch (searchType.hashCode()) {
            case -1925458894:
                if (searchType.equals(decrypt(""))) type = 0;
                break;

            case -1924421335:
                if (searchType.equals(decrypt(""))) type = 1;
                break;

            case -1670622219:
                if (searchType.equals(decrypt(""))) type = 2;
                break;

            case 121252725:
                if (searchType.equals(decrypt(""))) type = 3;
                break;

            case 309109471:
                if (searchType.equals(decrypt(""))) type = 4;
                break;

            case 439941890:
                if (searchType.equals(decrypt(""))) type = 5;
                break;

            case 675671635:
                if (searchType.equals(decrypt(""))) type = 6;
                break;

            case 728987377:
                if (searchType.equals(decrypt(""))) type = 7;
                break;

            case 838266222:
                if (searchType.equals(decrypt(""))) type = 8;
                break;

            case 921672137:
                if (searchType.equals(decrypt(""))) type = 9;
                break;

            case 989799980:
                if (searchType.equals(decrypt(""))) type = 10;
                break;

            case 1133107517:
                if (searchType.equals(decrypt(""))) type = 11;
                break;

            case 1436690012:
                if (searchType.equals(decrypt(""))) type = 12;
                break;
        }

        // Types 0 and unmatched both show the query's base predicate as the title, or the generic
        // search title when it is empty; every other type gets one fixed string resource.
        switch (type) {
            case 0:
                if (!TextUtils.isEmpty(queryCytenix.getBasePredicate())) {
                    textView.setText(queryCytenix.getBasePredicate());
                } else
                    mBinding.appBar.getBinding().title.setText(R.string.search);
                break;

            case 1:
                textView.setText(R.string.last_updated);
                break;

            case 2:
                textView.setText(R.string.suggest_movies);
                break;

            case 3:
                textView.setText(R.string.most_wanted);
                break;

            case 4:
                textView.setText(R.string.crime_movies);
                break;

            case 5:
                textView.setText(R.string.recent_watch);
                break;

            case 6:
                textView.setText(R.string.my_favorites);
                break;

            case 7:
                textView.setText(R.string.animation_movies);
                break;

            case 8:
                textView.setText(R.string.related_movies);
                break;

            case 9:
                textView.setText(R.string.action_movies);
                break;

            case 10:
                textView.setText(R.string.comedy_movies);
                break;

            case 11:
                textView.setText(R.string.horror_movies);
                break;

            case 12:
                textView.setText(R.string.Sci_fi_movies);
                break;

            default:
                if (!TextUtils.isEmpty(queryCytenix.getBasePredicate())) {
                    textView.setText(queryCytenix.getBasePredicate());
                } else
                    mBinding.appBar.getBinding().title.setText(R.string.search);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is used without a null check, so the fragment must be given arguments, as
        // newInstance does.
        queryCytenix = (QueryCytenix) getArguments().getSerializable(decrypt(""));
    }

    @Override
    public void onDestroyView() {
        // Removing the runnable stops it from setting sortReady after the view is gone.
        handler.removeCallbacks(runnable);

        // TextUtils.isEmpty also covers null before length() is called; for example, "ab" is not
        // saved and "abc" is added to SearchHistory.
        String keySearch = mBinding.recyclerView.getSearchBarText();
        if (!TextUtils.isEmpty(keySearch) && keySearch.length() >= 3) {
            SearchHistory.addSearch(keySearch);
        }

        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rebinds the visible rows each time the fragment starts, so data that changed while it
        // was stopped is shown.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    public void loadAds() {

    }

    @Override
    public void logScreenView() {

    }

    /**
     * Fills two ordered option maps, sort direction and sort field, for the RealmSearchView's
     * SortView and installs one listener per map. Each listener changes the view's order or key,
     * then re-runs the filter. Relies on adapter and queryCytenix already being set by setupUI.
     */
    private void setupSortDialog() {

        int size = adapter.getItemCount();
        // Posted before the early return, so sortReady becomes true even when no sort options are
        // built.
        handler.postDelayed(runnable, 1000);

        String searchType = queryCytenix.getSearchType();
        // Small result sets get no sort options unless the type equals one particular value; for
        // example, 25 items of another type return here, while 25 items of that type continue.
        if (size < 40 && !searchType.equals(decrypt(""))) {
            return;
        }

        // LinkedHashMap keeps insertion order, so the query's current direction is listed first;
        // DESCENDING gives descending then ascending, and any other sort gives ascending then
        // descending.
        LinkedHashMap<Integer, Integer> mapOrder = new LinkedHashMap<>();
        switch (queryCytenix.getSort()) {
            case DESCENDING:
                mapOrder.put(R.string.sort_descending, R.mipmap.ic_sort_descending);
                mapOrder.put(R.string.sort_ascending, R.mipmap.ic_sort_ascending);
                break;

            default:
                mapOrder.put(R.string.sort_ascending, R.mipmap.ic_sort_ascending);
                mapOrder.put(R.string.sort_descending, R.mipmap.ic_sort_descending);
                break;
        }

        // The current key, if it matches one of three known keys, is inserted first. Re-putting an
        // existing key later does not move it in a LinkedHashMap. For example, a current key
        // matching votes gives votes, then genres if it applies, then title, year and rating.
        // "released" appears only when it is the current key.
        LinkedHashMap<Integer, Integer> mapKey = new LinkedHashMap<>();
        String sortKey = queryCytenix.getSortKey();
        switch (sortKey.hashCode()) {
            case -938102371:
                if (sortKey.equals(decrypt("")))
                    mapKey.put(R.string.rating, R.mipmap.ic_format_columns);
                break;

            case 110371416:
                if (sortKey.equals(decrypt("")))
                    mapKey.put(R.string.released, R.mipmap.ic_format_columns);
                break;

            case 112397001:
                if (sortKey.equals(decrypt("")))
                    mapKey.put(R.string.votes, R.mipmap.ic_format_columns);
                break;
        }

        // The genres option is added only for one particular search type.
        if (decrypt("").equals(queryCytenix.getSearchType()))
            mapKey.put(R.string.genres, R.mipmap.ic_format_columns);
        mapKey.put(R.string.title, R.mipmap.ic_format_columns);
        mapKey.put(R.string.votes, R.mipmap.ic_format_columns);
        mapKey.put(R.string.year, R.mipmap.ic_format_columns);
        mapKey.put(R.string.rating, R.mipmap.ic_format_columns);

        // The first listener handles sort direction and the second handles the sort field. Both
        // are ignored until sortReady is true.
        mBinding.recyclerView.getSortView().setupUI(mapOrder, mapKey, new SortView.SelectionListener() {
            @Override
            public void onOptionSelected(int id, int position) {
                if (sortReady) {
                    Logger2.logError(getString(id));
                    switch (id) {
                        case R.string.sort_descending:
                            mBinding.recyclerView.setSortOrder(Sort.DESCENDING);
                            break;

                        case R.string.sort_ascending:
                            mBinding.recyclerView.setSortOrder(Sort.ASCENDING);
                            break;
                    }

                    RealmSearchView rsv = mBinding.recyclerView;
                    // Re-filters with the text already in the search bar, so the new order applies
                    // without clearing what the user typed.
                    rsv.adapter.filter(rsv.searchBar.getText());
                }
            }
        }, new SortView.SelectionListener() {
            @Override
            public void onOptionSelected(int id, int position) {
                if (sortReady) {
                    Logger2.logError(getString(id));
                    // An id not listed here leaves the sort key unchanged but still triggers the
                    // re-filter below.
                    switch (id) {
                        case R.string.rating:
                            mBinding.recyclerView.setSortKey(decrypt(""));
                            break;

                        case R.string.votes:
                            mBinding.recyclerView.setSortKey(decrypt(""));
                            break;

                        case R.string.released:
                            mBinding.recyclerView.setSortKey(decrypt(""));
                            break;

                        case R.string.genres:
                            mBinding.recyclerView.setSortKey(decrypt(""));
                            break;

                        case R.string.title:
                            mBinding.recyclerView.setSortKey(decrypt(""));
                            break;

                        case R.string.year:
                            mBinding.recyclerView.setSortKey(decrypt(""));
                            break;
                    }

                    RealmSearchView rsv = mBinding.recyclerView;
                    rsv.adapter.filter(rsv.searchBar.getText());
                }
            }
        });
    }

    @Override
    public void setupUI() {

        try {
            // Opening Realm falls back twice: first the application re-initialises Realm and the
            // open is retried, then the default configuration is replaced with the no-key
            // builder's. An exception from that last attempt is not caught.
            realm = Realm.getDefaultInstance();
        } catch (Exception ex) {
            MyApplication mApp = (MyApplication) MyApplication.mContext.getApplicationContext();
            mApp.initRealm();
            try {
                realm = Realm.getDefaultInstance();
            } catch (Exception ex2) {
                Realm.setDefaultConfiguration(mApp.initRealmBuilderNoKey().build());
                realm = Realm.getDefaultInstance();
            }
        }

        Config config = Config.getInstance();
        // With no Config instance, null block queries are passed to the adapter.
        List<RealmBlockQuery> blockQueries = config == null ? null : config.getRealmBlockQueries();
        // These three role strings are passed only to the adapters for type 0 and type 1.
        String[] roles = {decrypt(""), decrypt(""), decrypt("")};

        // Unlike initToolbar, there is no null check here, so the search type must be non-null.
        String searchType = queryCytenix.getSearchType();
        int type = -1;
        // The numbering differs from initToolbar: hash -1522817186 becomes type 1 here and has no
        // case there, and the later types are shifted by one, so type numbers from the two methods
        // do not correspond.
        switch (searchType.hashCode()) {
            case -1925458894:
                if (searchType.equals(decrypt(""))) type = 0;
                break;

            case -1924421335:
                if (searchType.equals(decrypt(""))) type = 2;
                break;

            case -1670622219:
                if (searchType.equals(decrypt(""))) type = 3;
                break;

            case -1522817186:
                if (searchType.equals(decrypt(""))) type = 1;
                break;

            case 121252725:
                if (searchType.equals(decrypt(""))) type = 4;
                break;

            case 309109471:
                if (searchType.equals(decrypt(""))) type = 5;
                break;

            case 439941890:
                if (searchType.equals(decrypt(""))) type = 6;
                break;

            case 675671635:
                if (searchType.equals(decrypt(""))) type = 7;
                break;

            case 728987377:
                if (searchType.equals(decrypt(""))) type = 8;
                break;

            case 838266222:
                if (searchType.equals(decrypt(""))) type = 9;
                break;

            case 921672137:
                if (searchType.equals(decrypt(""))) type = 10;
                break;

            case 989799980:
                if (searchType.equals(decrypt(""))) type = 11;
                break;

            case 1133107517:
                if (searchType.equals(decrypt(""))) type = 12;
                break;

            case 1436690012:
                if (searchType.equals(decrypt(""))) type = 13;
                break;
        }

        // Type 0 hides the search bar and queries by the base predicate. Type 1 is free-text
        // search with a hint. Types 2 to 13 hide the bar and query by field names and values. An
        // unmatched type leaves adapter null.
        switch (type) {
            case 0:
                if (searchType.equals(decrypt(""))) {
                    mBinding.recyclerView.searchBar.setVisibility(View.GONE);
                    adapter = new SearchAdapter(this, realm, queryCytenix.getSortKey(), queryCytenix.getSort(), queryCytenix.getBasePredicate(), blockQueries, roles);
                }
                break;

            case 1:
                adapter = new SearchAdapter(this, realm, queryCytenix.getSortKey(), queryCytenix.getSort(), blockQueries, roles);
                mBinding.recyclerView.getSearchBar().setHint(R.string.hint_search);
                // Posts SearchKeyboardRunnable on the search bar 200 ms later.
                mBinding.recyclerView.getSearchBar().postDelayed(new SearchKeyboardRunnable(this), 200);
                break;

            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
                mBinding.recyclerView.searchBar.setVisibility(View.GONE);
                adapter = new SearchAdapter(this, realm, queryCytenix.getSortKey(), queryCytenix.getSort(), queryCytenix.getRealmFieldNameAndValues());
                break;
        }

        RealmSearchView rsv = mBinding.recyclerView;
        // Every type except one runs an initial query with an empty filter; that one type shows no
        // rows until filter is called with text.
        boolean queryAll = !searchType.equals(decrypt(""));
        rsv.adapter = adapter;
        rsv.recyclerView.setAdapter(adapter);
        if (queryAll) rsv.adapter.filter("");

        String[] array = SearchHistory.getCache().getArraySearch();
        // Earlier searches saved by onDestroyView appear as chips on the search bar.
        rsv.searchBar.addChips(array);

        // Called last because it reads adapter.getItemCount() and needs rsv.adapter to be
        // assigned.
        setupSortDialog();
    }
}
