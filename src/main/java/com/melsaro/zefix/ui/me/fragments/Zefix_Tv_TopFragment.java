/*
 * Shows a three-column grid of TV entries from the shared HomeCache.tvTab2 list, loading pages for
 * list id 1000003 through HomeCache.fetchTvShow. The first page is fetched in onActivityCreated
 * only when the cache is empty, and initUI then wires the layout and calls addAd. Successful
 * fetches reach updateSearchList. On page 1 that rebuilds the adapter with a type-1 entry at index
 * 6; on later pages it notifies the current adapter. Scrolling to the last item advances the page,
 * while pull-to-refresh and the error view's refresh click go back to page 1.
 */
package com.melsaro.zefix.ui.me.fragments;


import org.greenrobot.eventbus.EventBus;
import android.os.Bundle;
import android.os.Handler;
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
public class Zefix_Tv_TopFragment extends Zefix_BaseFragment {

    private String TAG = StringDecryptor.decrypt("");
    private RecyclerView rvMovies;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Static, so every instance shares this one adapter, and each instance's addAd replaces it.
     */
    public static RecyclerRelatedAdapter mAdapter;
    private int lastVisibleItem;
    private int page = 1;
    /**
     * Insertion indexes for the type-1 entry on page 1, walked in reverse so that one insertion
     * does not shift another's target.
     */
    private int[] addAdSet = new int[]{6};
    /**
     * List id sent with every fetchTvShow request from this fragment.
     */
    private int tlist_id = 1000003;

    /**
     * Created with the looper of the thread that builds the fragment.
     */
    public final Handler threadHandler = new Handler();

    /**
     * Runs only while page is 1. The entry goes into the cached list itself, so later pages
     * appended to it keep the entry, and a new adapter is built over that list.
     */
    private void addAd() {
        if (page == 1) {
            if (HomeCache.tvTab2 == null || HomeCache.tvTab2.getFilter_tinfo() == null)
                return;
            for (int i = addAdSet.length - 1; i >= 0; i--) {
                // Inserts only when the list has more than 6 items and the item at index 6 is not
                // already type 1. For example, 8 items become 9, and a repeat call finds type 1 at
                // 6 and adds nothing.
                if (HomeCache.tvTab2.getFilter_tinfo().size() > addAdSet[i] && HomeCache.tvTab2.getFilter_tinfo().get(addAdSet[i]).getType() != 1) {
                    BaseModel adInfo = new Filter_minfo();
                    adInfo.setType(1);
                    adInfo.setArg(AdRevenueTracker.adEventPrefix);
                    ((List) HomeCache.tvTab2.getFilter_tinfo()).add(addAdSet[i], adInfo);
                }
            }
            mAdapter = new RecyclerRelatedAdapter(getActivity(), HomeCache.tvTab2.getFilter_tinfo());
            rvMovies.setAdapter(mAdapter);
        }
    }

    /**
     * Switches to the UI thread before clearing the indicator, so the fetch callbacks may call it
     * from any thread. The null check covers a layout that has not been bound yet.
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

        // Refresh on the error view shows loading and requests page 1.
        setOnRefreshClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击了刷新按钮
                ShowLoading();
                getTrending(1);
            }
        });

        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setOnRefreshListener(this::onRefresh);

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        // Entries with no id, or an empty one, fill a whole row of three; all others take one
        // cell.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions beyond the cached list get one cell, which avoids an out-of-range get.
                if (HomeCache.tvTab2.getFilter_tinfo().size() <= position) {
                    return 1;
                }
                if (HomeCache.tvTab2.getFilter_tinfo().get(position).getId() == null || HomeCache.tvTab2.getFilter_tinfo().get(position).getId().length() == 0) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });
        rvMovies.setLayoutManager(layoutManager);
        rvMovies.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Paging is blocked while pull-to-refresh is active.
                if (swipeRefreshLayout.isRefreshing()) return;
                // Fires only once scrolling is idle and the last adapter position is visible. For
                // example, with 19 items, lastVisibleItem must equal 18.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mAdapter != null && mAdapter.getItemCount() > 0 && lastVisibleItem == mAdapter.getItemCount() - 1) {
                    page++;
                    Logger2.logErrorMessage(StringDecryptor.decrypt(""));
                    getTrending(page); // 加载更多数据
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Tracked continuously so the idle check compares against the latest visible
                // position.
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }

        });
        // Fills the grid now if cached data exists; otherwise updateSearchList builds the adapter
        // after page 1 loads.
        addAd();
    }

    private void loadLocalData() {
        ShowError();
    }

    /**
     * Puts index into the arguments under a StringDecryptor key. This class never reads it.
     */
    public static Zefix_Tv_TopFragment newInstance(int index) {
        Zefix_Tv_TopFragment fragment = new Zefix_Tv_TopFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(StringDecryptor.decrypt(""), index);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Success handler. It returns early if the views are unbound or the cache is empty. Adapter
     * work is posted to rvMovies so it runs on the UI thread.
     */
    private void updateSearchList() {
        if (rvMovies == null) return;
        if (HomeCache.tvTab2 == null) {
            return;
        }
        if (HomeCache.tvTab2.getFilter_tinfo().size() != 0) {
            rvMovies.post(new Runnable() {
                @Override
                public void run() {
                    hideTips();
                    // Uses the field page, not the page that was just fetched.
                    if (page == 1) {
                        addAd();
                    } else
                        mAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * The parameter page shadows the field. Only a failed request for page 1 shows the error view;
     * later failures are ignored.
     */
    public void getTrending(int page) {
        HomeCache.fetchTvShow(page, 1, tlist_id, new ResultListener() {
            @Override
            public void onError(int reqId) {
                if (page == 1) {
                    loadLocalData();
                }
            }

            @Override
            public void onSuccess(Object o) {
                updateSearchList();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reuses the cached list when present. initUI always runs after this check.
        if (HomeCache.tvTab2 == null) {
            ShowLoading();
            getTrending(page);
        }
        initUI();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_one, container, false);
        return view;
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeDataEventBus(ConfigDataEventBus configDataEventBus) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdatedMoviesEventBus(LocalDbImportedEvent event) {
        // ignore
    }

    /**
     * Sets page back to 1 before fetching, so updateSearchList takes the addAd path. The spinner
     * is cleared on both success and error.
     */
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        page = 1;
        HomeCache.fetchTvShow(1, 1, tlist_id, new ResultListener() {
            @Override
            public void onError(int reqId) {
                closeSwipeRefreshLayout();
            }

            @Override
            public void onSuccess(Object o) {
                updateSearchList();
                closeSwipeRefreshLayout();
            }
        });
    }
}
