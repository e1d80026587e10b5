/*
 * Shows a paged three-column grid of TV shows held in HomeCache.tvTab6, loaded through
 * HomeCache.fetchTvShow with this fragment's own list id. When the activity is created it fetches
 * page 1 if the cache is empty and then binds the swipe layout and RecyclerView. Successful
 * fetches go through updateSearchList: page 1 inserts ad rows and creates a new adapter, and later
 * pages notify the current adapter. Idle scrolling at the last item loads the next page, and
 * pull-to-refresh starts again from page 1.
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
import com.melsaro.zefix.ui.me.model.BaseModel;
import com.melsaro.zefix.ui.me.model.Filter_minfo;
import com.melsaro.zefix.ui.me.model.TvShowModel;
import com.melsaro.zefix.ui.me.views.RecyclerRelatedAdapter;

import app.strings.StringDecryptor;
import app.events.LocalDbImportedEvent;
import app.device.ResultListener;
import app.device.HomeCache;

import app.ads.AdRevenueTracker;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.device2.Logger2;

public class Zefix_Tv_HBOMAXFragment extends Zefix_BaseFragment {

    private String TAG = StringDecryptor.decrypt("");
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerRelatedAdapter mAdapter;
    private RecyclerView rvMovies;

    /**
     * Page counter shared by scrolling, refresh and updateSearchList; page 1 means rebuild the
     * adapter and any higher value means notify it.
     */
    private int page = 1;
    /**
     * Last visible position, set in onScrolled and checked when scrolling goes idle.
     */
    private int lastVisibleItem;
    /**
     * Insert positions for ad rows; the single value 6 places one ad at index 6 when the list
     * holds at least seven items.
     */
    private int[] addAdSet = {6};

    /**
     * List id sent with each fetchTvShow request from this fragment.
     */
    private int tlist_id = 1000050;

    /**
     * The type value is stored in the arguments bundle and is not read anywhere in this class.
     */
    public static Zefix_Tv_HBOMAXFragment newInstance(int type) {
        Zefix_Tv_HBOMAXFragment fragment = new Zefix_Tv_HBOMAXFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(StringDecryptor.decrypt(""), type);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the @Subscribe methods receive events until onDestroy unregisters.
        EventBus.getDefault().register(this);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_one, container, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdatedMoviesEventBus(LocalDbImportedEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeDataEventBus(ConfigDataEventBus event) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregister from the event bus
        EventBus.getDefault().unregister(this);
    }

    /**
     * Page 1 only. Slots are filled from the highest index down so earlier inserts do not move
     * later targets. A slot is skipped when the list is too short or already holds a type-1 item
     * there, so repeated calls do not stack ads: 8 shows become 9 with the ad at index 6. The ad's
     * arg is AdRevenueTracker.adEventSuffix, and the changed cached list backs a new adapter.
     */
    private void addAd() {
        if (page == 1) {
            TvShowModel tvShowModel = HomeCache.tvTab6;
            // An empty cache leaves the RecyclerView without an adapter until a fetch succeeds.
            if (tvShowModel == null || tvShowModel.getFilter_tinfo() == null) {
                return;
            }
            for (int i = addAdSet.length - 1; i >= 0; i--) {
                if (HomeCache.tvTab6.getFilter_tinfo().size() > addAdSet[i] && HomeCache.tvTab6.getFilter_tinfo().get(addAdSet[i]).getType() != 1) {
                    BaseModel adModel = new Filter_minfo();
                    adModel.setType(1);
                    adModel.setArg(AdRevenueTracker.adEventSuffix);

                    ((List) HomeCache.tvTab6.getFilter_tinfo()).add(addAdSet[i], adModel);
                }
            }

            mAdapter = new RecyclerRelatedAdapter(getActivity(), HomeCache.tvTab6.getFilter_tinfo());
            rvMovies.setAdapter(mAdapter);
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A cached list skips the network load and is shown when initUI calls addAd.
        if (HomeCache.tvTab6 == null) {
            ShowLoading();
            getTrending(page);
        }

        initUI();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Runs on the UI thread so fetch callbacks on any thread can use it; the null check covers an
     * unbound layout.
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

    private void initUI() {
        swipeRefreshLayout = getView().findViewById(R.id.swipeRefreshLayout);
        rvMovies = getView().findViewById(R.id.rvMovies);
        // The base class's refresh click reloads page 1 and does not reset the page field.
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

        // Entries whose id is null or empty, which includes the ad rows from addAd, fill the whole
        // row of 3 spans; everything else, including indexes past the list's end, takes 1.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (HomeCache.tvTab6.getFilter_tinfo().size() <= position) {
                    return 1;
                } else if (HomeCache.tvTab6.getFilter_tinfo().get(position).getId() == null || HomeCache.tvTab6.getFilter_tinfo().get(position).getId().length() == 0) {
                    return 3;
                }
                return 1;
            }
        });

        rvMovies.setLayoutManager(layoutManager);

        rvMovies.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Paging waits while pull-to-refresh reloads page 1.
                if (swipeRefreshLayout.isRefreshing()) {
                    return;
                }

                // Example: 19 items, last visible position 18, and the scroll stops, so page goes
                // from 3 to 4 and page 4 is fetched.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && mAdapter != null && mAdapter.getItemCount() > 0
                        && lastVisibleItem == mAdapter
                        .getItemCount() - 1) {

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

        // Renders any cached list at once; returns early when the cache is still empty.
        addAd();
    }

    /**
     * Starts again from page 1; the spinner stops on both outcomes, and on error the current list
     * is kept.
     */
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        page = 1;

        HomeCache.fetchTvShow(page, 1, tlist_id, new ResultListener() {
            @Override
            public void onError(int code) {
                closeSwipeRefreshLayout();
            }

            @Override
            public void onSuccess(Object data) {
                updateSearchList();
                closeSwipeRefreshLayout();
            }
        });

    }

    /**
     * Only a failed page-1 fetch in getTrending shows this error state.
     */
    private void loadLocalData() {
        ShowError();
    }

    /**
     * Runs only when the cached list is non-empty, and posts to rvMovies for the view's thread.
     * Page 1 goes through addAd, which adds ads and a fresh adapter, while later pages only call
     * notifyDataSetChanged on the current adapter.
     */
    private void updateSearchList() {
        if (rvMovies != null && HomeCache.tvTab6 != null && HomeCache.tvTab6.getFilter_tinfo().size() != 0) {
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


    /**
     * Failures after page 1 are not reported, and page keeps the value scrolling gave it.
     */
    public void getTrending(final int pageNumber) {
        HomeCache.fetchTvShow(pageNumber, 1, tlist_id, new ResultListener() {
            @Override
            public void onError(int code) {
                if (pageNumber == 1) {
                    loadLocalData();
                }
            }

            @Override
            public void onSuccess(Object data) {
                updateSearchList();
            }
        });
    }
}
