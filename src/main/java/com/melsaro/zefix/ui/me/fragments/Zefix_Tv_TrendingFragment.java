/*
 * Shows a three-column grid of trending TV entries kept in the shared HomeCache.tvMain. It fetches
 * page 1 on start when that cache is empty, and fetches the next page when scrolling stops on the
 * last item. A successful fetch calls updateSearchList. On page 1 that inserts ad placeholders and
 * builds a new adapter; on later pages it only refreshes the existing adapter. If page 1 fails, a
 * bundled asset is parsed with Gson into the cache instead. Pull-to-refresh resets the page to 1
 * and fetches again.
 */
package com.melsaro.zefix.ui.me.fragments;


import org.greenrobot.eventbus.EventBus;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.eventbus.ConfigDataEventBus;
import com.melsaro.zefix.ui.me.model.BaseModel;
import com.melsaro.zefix.ui.me.model.Filter_minfo;
import com.melsaro.zefix.ui.me.model.TvShowModel;
import com.melsaro.zefix.ui.me.views.RecyclerRelatedAdapter;

import app.strings.StringDecryptor;
import app.events.LocalDbImportedEvent;
import app.device.ResultListener;
import app.device.HomeCache;

import app.ads.AdRevenueTracker;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.device2.Logger2;

public class Zefix_Tv_TrendingFragment extends Zefix_BaseFragment {

    private String TAG = StringDecryptor.decrypt("");
    /**
     * One-based page index. Scrolling to the end raises it and onRefresh resets it. While it is 1,
     * updateSearchList rebuilds the adapter with ads instead of only notifying it.
     */
    private int page = 1;
    /**
     * List indices where ad placeholders are inserted; with {6}, one ad goes in before the seventh
     * entry.
     */
    private int[] addAdSet = new int[]{6};
    private RecyclerView rvMovies;
    private RecyclerRelatedAdapter mAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Written in onScrolled and read in onScrollStateChanged to tell whether the last adapter item
     * is on screen.
     */
    private int lastVisibleItem;
    /**
     * Passed unchanged to every fetchTvShow call in this fragment.
     */
    private int order = 1;

    private void addAd() {
        // Insert ad placeholders at the configured positions, then rebuild the adapter
        if (page == 1 && HomeCache.tvMain != null && HomeCache.tvMain.getFilter_tinfo() != null) {
            // Walks the positions from last to first, so an insert at a larger index never shifts
            // a smaller index still to be used. For {6, 12}, inserting at 12 first leaves index 6
            // pointing at the same entry.
            for (int x = addAdSet.length - 1; x >= 0; x--) {
                // Skips a position beyond the list end or one already holding a type 1 entry. This
                // keeps repeated calls, from initUI and from every page-1 update, from stacking
                // ads in the same slot.
                if (HomeCache.tvMain.getFilter_tinfo().size() > addAdSet[x] && HomeCache.tvMain.getFilter_tinfo().get(addAdSet[x]).getType() != 1) {
                    BaseModel baseModel = new Filter_minfo();
                    baseModel.setType(1);
                    baseModel.setArg(AdRevenueTracker.adHiddenEvent);
                    ((List) HomeCache.tvMain.getFilter_tinfo()).add(addAdSet[x], baseModel);
                }
            }
            // The adapter wraps the cached list itself, so later notifyDataSetChanged calls show
            // changes made to that list in place.
            mAdapter = new RecyclerRelatedAdapter<>(getActivity(), HomeCache.tvMain.getFilter_tinfo());
            rvMovies.setAdapter(mAdapter);
        }

    }

    /**
     * Posts to the UI thread, so the fetch callbacks can call it whatever thread they run on.
     */
    private void closeSwipeRefreshLayout() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Needs getView() to be non-null, so it must run after onCreateView; onActivityCreated calls
     * it.
     */
    private void initUI() {

        Zefix_Tv_TrendingFragment that = this;

        swipeRefreshLayout = (SwipeRefreshLayout) getView().findViewById(R.id.swipeRefreshLayout);
        rvMovies = (RecyclerView) getView().findViewById(R.id.rvMovies);

        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setOnRefreshListener(that::onRefresh);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        // Lets full-width rows share the three-column grid with normal one-cell items.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions past the end of the cached list count as a single cell.
                if (HomeCache.tvMain.getFilter_tinfo().size() <= position) {
                    return 1;
                }
                // Entries without an id (ad placeholders) take the whole row
                if (HomeCache.tvMain.getFilter_tinfo().get(position).getId() == null ||
                        HomeCache.tvMain.getFilter_tinfo().get(position).getId().length() == 0) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });
        rvMovies.setLayoutManager(gridLayoutManager);
        rvMovies.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // No next page is requested while a refresh is in progress, so a refresh and a
                // paging fetch don't run together.
                if (swipeRefreshLayout.isRefreshing()) return;
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mAdapter != null && mAdapter.getItemCount() > 0) {
                    // Fires only when scrolling has stopped with the last item visible. For
                    // example, with 31 items (30 entries plus one ad), lastVisibleItem must be 30.
                    if (lastVisibleItem == mAdapter.getItemCount() - 1) {
                        page += 1;
                        Logger2.logErrorMessage(StringDecryptor.decrypt(""));
                        getTrending(page);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
            }
        });
        // Covers a cache that was already filled before this view existed; with an empty cache it
        // does nothing until a fetch completes.
        this.addAd();
    }

    /**
     * Reads the asset line by line and joins the lines without separators. It parses the text into
     * a TvShowModel, runs HomeCache.applyFilterType on the entries and then refreshes the list.
     * Any failure is only printed.
     */
    private void loadLocalData() {
        try {
            AssetManager assetManager = getActivity().getAssets();
            InputStreamReader is = new InputStreamReader(assetManager.open(StringDecryptor.decrypt("")), StringDecryptor.decrypt(""));
            BufferedReader reader = new BufferedReader(is);
            StringBuilder sb = new StringBuilder();
            String str;
            while ((str = reader.readLine()) != null) {
                sb.append(str);
            }
            reader.close();
            is.close();
            Gson gson = new Gson();
            TvShowModel mMoviesModel = gson.fromJson(sb.toString(), TvShowModel.class);
            // The cache is replaced before the entries are post-processed, so the later steps work
            // on the model now stored in HomeCache.
            HomeCache.tvMain = mMoviesModel;
            List<Filter_minfo> mBaseModelList = mMoviesModel.getFilter_tinfo();
            HomeCache.applyFilterType(mBaseModelList);
            mMoviesModel.setFilter_tinfo(mBaseModelList);
            updateSearchList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_one, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A cache filled on an earlier visit is reused without a network call; the loading state
        // is shown only when a fetch is actually started.
        if (null == HomeCache.tvMain) {
            ShowLoading();
            getTrending(page);
        }

        initUI();
    }

    /**
     * Stores the section number in the fragment arguments; nothing in this file reads it back.
     */
    public static Zefix_Tv_TrendingFragment newInstance(int sectionNumber) {
        Zefix_Tv_TrendingFragment fragment = new Zefix_Tv_TrendingFragment();
        Bundle args = new Bundle();
        args.putInt(StringDecryptor.decrypt(""), sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns early until the view exists and the cache holds at least one entry, so a fetch that
     * completes before initUI changes nothing here.
     */
    private void updateSearchList() {
        if (rvMovies == null || null == HomeCache.tvMain || HomeCache.tvMain.getFilter_tinfo().size() == 0)
            return;

        final Zefix_Tv_TrendingFragment that = this;
        // Posting runs the update on the UI thread after any pending layout of the RecyclerView.
        rvMovies.post(new Runnable() {
            @Override
            public void run() {
                hideTips();
                if (that.page == 1) {
                    addAd();
                } else {
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * The page parameter hides the field, so onError checks the page that was requested, not the
     * current field value.
     */
    public void getTrending(int page) {
        HomeCache.fetchTvShow(page, order, 1000001, new ResultListener() {
            @Override
            public void onError(int errorCode) {
                // Fall back to the bundled data when the first page cannot be fetched
                if (page == 1) {
                    loadLocalData();
                }
            }

            @Override
            public void onSuccess(Object object) {
                updateSearchList();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration follows the fragment's lifetime, from onCreate to onDestroy, not the
        // lifetime of its view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Setting refreshing to true also blocks scroll paging until closeSwipeRefreshLayout runs.
     * Because page is reset to 1, a successful result rebuilds the adapter with ads, and an error
     * leaves the cached list as it was.
     */
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        page = 1;
        Zefix_Tv_TrendingFragment that = this;
        HomeCache.fetchTvShow(page, order, 1000001, new ResultListener() {
            @Override
            public void onError(int errorCode) {
                closeSwipeRefreshLayout();
            }

            @Override
            public void onSuccess(Object object) {
                that.updateSearchList();
                closeSwipeRefreshLayout();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeDataEventBus(ConfigDataEventBus event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdatedMoviesEventBus(LocalDbImportedEvent event) {
    }

}
