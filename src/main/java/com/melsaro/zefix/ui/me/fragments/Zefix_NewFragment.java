/*
 * Shows a paged three-column grid of entries kept in the shared HomeCache.homeTab3 list, loaded
 * through HomeCache.fetchHome with order 3. Requests start on first display when the cache is
 * empty, from the error view's retry, from swipe-to-refresh, and when scrolling stops on the last
 * item. Each successful fetch posts updateSearchList to the RecyclerView. On page 1 it splices an
 * ad entry into the cached list and installs a new adapter; on later pages it only notifies the
 * existing adapter. The page number and last visible position are shared between the scroll
 * listener, the fetch callbacks and addAd.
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

import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.eventbus.ConfigDataEventBus;
import com.melsaro.zefix.ui.me.model.Filter_minfo;
import com.melsaro.zefix.ui.me.views.RecyclerRelatedAdapter;

import app.strings.StringDecryptor;
import app.events.LocalDbImportedEvent;
import app.device.ResultListener;
import app.device.HomeCache;

import app.ads.AdRevenueTracker;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.device2.Logger2;
public class Zefix_NewFragment extends Zefix_BaseFragment {

    private String TAG = StringDecryptor.decrypt("");
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView rvMovies;
    private RecyclerRelatedAdapter mAdapter;

    /**
     * Page number of the latest request. onRefresh resets it to 1 and the scroll listener
     * increments it; addAd and updateSearchList read it to decide whether to rebuild the adapter
     * or just notify it.
     */
    private int page = 1;
    // positions at which an ad entry is inserted into the first page
    private int[] addAdSet = new int[]{6};

    /**
     * Set in onScrolled from the layout manager and compared with the adapter's last index when
     * scrolling goes idle.
     */
    private int lastVisibleItem;
    /**
     * Passed unchanged as the second argument of both HomeCache.fetchHome calls in this class.
     */
    private int order = 3;


    /**
     * Walks addAdSet from last to first, so an insertion at a higher index cannot shift a lower
     * position still to be handled. A position gets an ad only if the list is longer than it and
     * the item already there is not type 1. With position 6, a list of 7 items gets an ad at index
     * 6, while a list of 6 gets none. A second call finds the ad already at index 6 and adds
     * nothing. The adapter is rebuilt over the cached list even when nothing was inserted.
     */
    private void addAd() {
        if (page == 1 && HomeCache.homeTab3 != null && HomeCache.homeTab3.getFilter_minfo() != null) {
            for (int i = addAdSet.length - 1; i >= 0; i--) {
                if (HomeCache.homeTab3.getFilter_minfo().size() > addAdSet[i] && HomeCache.homeTab3.getFilter_minfo().get(addAdSet[i]).getType() != 1) {
                    // Type 1 marks the entry as an ad; the duplicate check above depends on that
                    // type.
                    Filter_minfo ad = new Filter_minfo();
                    ad.setType(1);
                    ad.setArg(AdRevenueTracker.adLoadEvent);
                    HomeCache.homeTab3.getFilter_minfo().add(addAdSet[i], ad);
                }
            }

            mAdapter = new RecyclerRelatedAdapter<>(getActivity(), HomeCache.homeTab3.getFilter_minfo());
            rvMovies.setAdapter(mAdapter);
        }
    }

    /**
     * Does nothing while rvMovies is still unset or the cached list is missing or empty. The work
     * is posted to the RecyclerView, so the adapter is changed on the main thread after the fetch
     * callback has returned.
     */
    private void updateSearchList() {
        if(rvMovies != null) {
            if (HomeCache.homeTab3 != null && HomeCache.homeTab3.getFilter_minfo().size() != 0) {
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
    }

    private void loadLocalData() {
        // Only calls the base class's ShowError; nothing is read from local storage.
        ShowError();
    }

    private void closeSwipeRefreshLayout() {
        // Going through the activity's UI thread lets the refresh callbacks stop the spinner from
        // any thread. The null check covers a callback that arrives before initUI has found the
        // layout.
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
     * Stores param1 in the arguments bundle under a fixed key, so it survives fragment
     * re-creation.
     */
    public static Zefix_NewFragment newInstance(int param1) {
        Zefix_NewFragment fragment = new Zefix_NewFragment();
        Bundle args = new Bundle();
        args.putInt(StringDecryptor.decrypt(""), param1);
        fragment.setArguments(args);
        return fragment;
    }

    public Zefix_NewFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the subscribers below stay attached
        // for the fragment's whole lifetime, including while its view is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_my_one, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initUI runs before the first request, so rvMovies is already set when updateSearchList
        // checks it. When the cache already holds data, no request is made and initUI's addAd
        // shows the cached list.
        initUI();
        if (HomeCache.homeTab3 == null) {
            ShowLoading();
            getTrending(page);
        }
    }

    private void initUI() {
        swipeRefreshLayout = getView().findViewById(R.id.swipeRefreshLayout);
        rvMovies = getView().findViewById(R.id.rvMovies);
        // Retry from the error view shows the loading state and requests page 1.
        setOnRefreshClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowLoading();
                getTrending(1);
            }
        });


        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setOnRefreshListener(this::onRefresh);

        // Three columns: regular entries take one span and entries without an id take the whole
        // row.
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions past the end of the cached list get one span instead of an index read
                // beyond it; with 10 entries, position 10 returns 1.
                if (HomeCache.homeTab3.getFilter_minfo().size() <= position) {
                    return 1;
                }
                // entries without an id (ads) take the full row
                return HomeCache.homeTab3.getFilter_minfo().get(position).getId() != null && HomeCache.homeTab3.getFilter_minfo().get(position).getId().length() != 0 ? 1 : 3;
            }
        });
        rvMovies.setLayoutManager(layoutManager);
        rvMovies.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // While a swipe refresh runs, reaching the end does not start another page.
                if (swipeRefreshLayout.isRefreshing()) {
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Example: with 25 items and scrolling stopped at position 24, page goes from
                    // 1 to 2 and page 2 is requested. The increment happens before the request and
                    // is kept even if the request fails.
                    if (mAdapter != null && mAdapter.getItemCount() > 0 && lastVisibleItem == mAdapter.getItemCount() - 1) {
                        page++;
                        Logger2.logErrorMessage(StringDecryptor.decrypt(""));
                        getTrending(page);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Updated on each scroll, so the idle check above compares against the newest
                // position.
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });

        // Builds the grid from whatever is already cached. With no cache yet, addAd does nothing
        // and the first successful fetch sets the adapter.
        addAd();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeDataEventBus(ConfigDataEventBus event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdatedMoviesEventBus(LocalDbImportedEvent event) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }



    /**
     * The page parameter shadows the field, so onError checks the requested page: only a failed
     * first page shows the error view, and later-page failures change nothing. Success always goes
     * to updateSearchList, which reads the field instead.
     */
    public void getTrending(int page) {
        HomeCache.fetchHome(page, order, 1, new ResultListener() {
            @Override
            public void onError(int i) {
                if (page == 1) {
                    loadLocalData();
                }
            }

            public void onSuccess(Object obj) {
                updateSearchList();
            }
        });
    }

    /**
     * Resets page to 1 before the request, so the success path rebuilds the adapter with ads
     * through addAd. Both outcomes stop the spinner; on success this happens after the list update
     * is scheduled.
     */
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        page = 1;
        ResultListener listener = new ResultListener() {
            public void onError(int i) {
                closeSwipeRefreshLayout();
            }


            public void onSuccess(Object obj) {
                updateSearchList();
                closeSwipeRefreshLayout();
            }
        };
        HomeCache.fetchHome(1, order, 1, listener);
    }
}
