/*
 * Three-column grid showing the list held in HomeCache.homeTab4, with pull-to-refresh, load-more
 * on scroll and one inserted ad entry. onActivityCreated starts a page-1 fetch only when homeTab4
 * is null, then initUI binds the grid and builds the adapter at once if data is already cached.
 * Each successful fetch reaches updateSearchList. On page 1 it rebuilds the adapter with the ad;
 * on later pages it only redraws. The shared page field picks between the two, and onRefresh
 * resets it to 1.
 */
package com.melsaro.zefix.ui.me.fragments;


import org.greenrobot.eventbus.EventBus;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.AdRevenueTracker;
import app.device.HomeCache;
import app.device.ResultListener;
import app.device2.Logger2;
import app.events.LocalDbImportedEvent;
import app.strings.StringDecryptor;

import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.eventbus.ConfigDataEventBus;
import com.melsaro.zefix.ui.me.model.BaseModel;
import com.melsaro.zefix.ui.me.model.Filter_minfo;
import com.melsaro.zefix.ui.me.views.RecyclerRelatedAdapter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Zefix_CamRecordFragment extends Zefix_BaseFragment {
    private String TAG = StringDecryptor.decrypt("");
    private int page = 1;
    private RecyclerView rvMovies;
    private RecyclerRelatedAdapter mAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * List positions that receive an ad entry; the single value 6 makes the ad the seventh item.
     */
    private int[] addAdSet = new int[]{6};
    /**
     * Passed as the third argument of every fetchHome call in this class.
     */
    private int mlist_id = 1014;

    public void getTrending(int page) {
        // The page parameter shadows the field, so onError tests the page that was requested, not
        // the field's current value. Only a failed first page shows the error overlay; a failed
        // later page leaves the list unchanged.
        HomeCache.fetchHome(page, 1, mlist_id, new ResultListener() {
            @Override
            public void onError(int code) {
                if (page == 1) loadLocalData();
            }

            @Override
            public void onSuccess(Object obj) {
                updateSearchList();
            }
        });
    }

    /**
     * Adapter position of the last visible cell, refreshed on every scroll and compared with the
     * item count when scrolling stops.
     */
    private int lastVisibleItem;

    private void initUI() {
        swipeRefreshLayout = (SwipeRefreshLayout) getView().findViewById(R.id.swipeRefreshLayout);
        rvMovies = (RecyclerView) getView().findViewById(R.id.rvMovies);
        setOnRefreshClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowLoading();
                getTrending(1);
            }
        });
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setOnRefreshListener(this::onRefresh);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        // Positions at or past the list size return 1, so the get calls below never index out of
        // range.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (HomeCache.homeTab4.getFilter_minfo().size() <= position) {
                    return 1;
                }
                if (HomeCache.homeTab4.getFilter_minfo().get(position).getId() == null ||HomeCache.homeTab4.getFilter_minfo().get(position).getId().length() == 0) {
                    return 3;// entries without an id span the full row
                }else{
                    return 1;
                }
            }
        });
        rvMovies.setLayoutManager(layoutManager);
        rvMovies.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // No load-more while a pull-to-refresh runs, so an increment can't overtake the
                // page reset done in onRefresh.
                if (swipeRefreshLayout.isRefreshing()) return;
                // Example: with 31 items, stopping with cell 30 visible moves page from 1 to 2 and
                // requests page 2; each later stop at the end advances page again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mAdapter != null && mAdapter.getItemCount() > 0
                        && lastVisibleItem == mAdapter.getItemCount() - 1) {
                    page++;
                    Logger2.logErrorMessage(StringDecryptor.decrypt(""));
                    getTrending(page);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });
        // Builds the adapter now if homeTab4 was cached; otherwise addAd does nothing and runs
        // again from updateSearchList after the fetch.
        addAd();
    }

    private void addAd() {
        if (page == 1) {
            if (HomeCache.homeTab4 != null && HomeCache.homeTab4.getFilter_minfo() != null) {
                // Positions are walked from last to first so an insert never shifts one still to
                // be handled. Example: with 10 entries the ad goes in at index 6, the old entry 6
                // moves to 7 and the list grows to 11. A second call on that list finds type 1 at
                // index 6 and adds nothing.
                for (int spot = addAdSet.length - 1; spot >= 0; spot--) {
                    if (HomeCache.homeTab4.getFilter_minfo().size() > addAdSet[spot] && HomeCache.homeTab4.getFilter_minfo().get(addAdSet[spot]).getType() != 1) {
                        BaseModel baseModel = new Filter_minfo();
                        // Type 1 is the value the check above tests, which keeps repeated calls
                        // from stacking ads.
                        baseModel.setType(1);
                        baseModel.setArg(AdRevenueTracker.adShowEvent);
                        ((List) HomeCache.homeTab4.getFilter_minfo()).add(addAdSet[spot], baseModel);
                    }
                }
                // Each page-1 pass replaces any earlier adapter with a new one over the cached
                // list.
                mAdapter = new RecyclerRelatedAdapter(getActivity(), HomeCache.homeTab4.getFilter_minfo());
                rvMovies.setAdapter(mAdapter);
            }
        }
    }

    private void loadLocalData() {
        // Only the error overlay is shown; its refresh button retries page 1 through the listener
        // set in initUI.
        ShowError();
    }

    public static Zefix_CamRecordFragment newInstance(int page) {
        Zefix_CamRecordFragment fragment = new Zefix_CamRecordFragment();
        Bundle args = new Bundle();
        // Stores the given page number in the fragment's arguments; the page field itself still
        // starts at 1.
        args.putInt(StringDecryptor.decrypt(""), page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Matched by the unregister in onDestroy, so the bus drops this fragment once it is
        // destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_one, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Must run first: ShowLoading posts on the tips layout, which the base class looks up in
        // this call.
        super.onActivityCreated(savedInstanceState);
        if (HomeCache.homeTab4 == null) {
            ShowLoading();
            getTrending(page);
        }
        initUI();
    }

    private void updateSearchList() {
        // Returns early if initUI hasn't bound the grid yet or nothing is cached; an empty list
        // leaves the loading or error overlay in place.
        if (rvMovies == null || HomeCache.homeTab4 == null) return;
        if (HomeCache.homeTab4.getFilter_minfo().size() != 0) {
            // Posting to the grid runs the adapter work on the UI thread, whatever thread the
            // fetch callback uses.
            rvMovies.post(new Runnable() {
                @Override
                public void run() {
                    hideTips();
                    if (page == 1) {
                        addAd();
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeDataEventBus(ConfigDataEventBus eventBusData) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdatedMoviesEventBus(LocalDbImportedEvent eventBusData) {
    }

    /**
     * Sets page to 1 before fetching, so a success makes updateSearchList rebuild the adapter and
     * ad rather than only redraw. The spinner is cleared on both success and error.
     */
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        page = 1;
        HomeCache.fetchHome(1, 1, mlist_id, new ResultListener() {
            @Override
            public void onError(int code) {
                closeSwipeRefreshLayout();
            }

            @Override
            public void onSuccess(Object obj) {
                updateSearchList();
                closeSwipeRefreshLayout();
            }
        });
    }

    private void closeSwipeRefreshLayout() {
        // Routed through the activity's UI thread so the spinner can be stopped from the fetch
        // callback on any thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }
}
