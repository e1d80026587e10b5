/*
 * Shows a three-column grid of TV shows held in the shared HomeCache.tvTab5, loaded page by page
 * through HomeCache.fetchTvShow with a fixed list id. Loading follows the movie grid's pattern:
 * fetch page 1 only on an empty cache, rebuild the adapter with an ad placeholder on page 1,
 * notify it on later pages, reset on pull-to-refresh and advance when scrolling stops at the end.
 * Loading and error states come from the base fragment: ShowLoading before a first fetch, hideTips
 * once data arrives, and ShowError when page 1 fails, with a retry handler that reloads page 1.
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
import com.melsaro.zefix.ui.me.views.RecyclerRelatedAdapter;

import app.strings.StringDecryptor;
import app.events.LocalDbImportedEvent;
import app.device.ResultListener;
import app.device.HomeCache;

import app.ads.AdRevenueTracker;

import app.device2.Logger2;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Zefix_Tv_ComedyFragment extends Zefix_BaseFragment {
	private String TAG = StringDecryptor.decrypt("");

	private RecyclerView rvMovies;
	private SwipeRefreshLayout swipeRefreshLayout;
	private RecyclerRelatedAdapter mAdapter;
	private int page = 1;

	/**
	 * List indexes that get an ad placeholder, filled from the highest down so earlier inserts do
	 * not shift later ones.
	 */
	private int[] addAdSet = new int[]{6};
	/**
	 * Passed unchanged to every fetchTvShow call.
	 */
	private int tlist_id = 1000012;

	/**
	 * Inserts a type-1 placeholder into the cached list in place, skipping an index that already
	 * holds one, then binds a new adapter over that list; only acts on page 1 with a non-null
	 * list.
	 */
	private void addAd() {
		if (page != 1) return;
		if (HomeCache.tvTab5 == null) return;
		if (HomeCache.tvTab5.getFilter_tinfo() == null) return;
		for (int i = addAdSet.length - 1; i >= 0; i--) {
			if (HomeCache.tvTab5.getFilter_tinfo().size() > addAdSet[i] && HomeCache.tvTab5.getFilter_tinfo().get(addAdSet[i]).getType() != 1) {
				// A Filter_minfo goes into the show list through the raw List cast below.
				BaseModel baseModel = new Filter_minfo();
				baseModel.setType(1);
				baseModel.setArg(AdRevenueTracker.adNetworkEvent);
				((List) HomeCache.tvTab5.getFilter_tinfo()).add(addAdSet[i], baseModel);
			}
		}
		mAdapter = new RecyclerRelatedAdapter(getActivity(), HomeCache.tvTab5.getFilter_tinfo());
		rvMovies.setAdapter(mAdapter);
	}

	private int lastVisibleItem;

	public static Zefix_Tv_ComedyFragment newInstance(int position) {
		Zefix_Tv_ComedyFragment f = new Zefix_Tv_ComedyFragment();
		Bundle b = new Bundle();
		b.putInt(StringDecryptor.decrypt(""), position);
		f.setArguments(b);
		return f;
	}
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The loading state appears only when a network fetch is actually started.
		if (HomeCache.tvTab5 == null) {
			ShowLoading();
			getTrending(page);
		}
		initUI();
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}


	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_my_one, container, false);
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

	private void closeSwipeRefreshLayout() {
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (swipeRefreshLayout != null)
					swipeRefreshLayout.setRefreshing(false);
			}
		});
	}

	/**
	 * rvMovies.post runs the update on the UI thread; hideTips clears the loading or error state
	 * before the grid is bound or notified.
	 */
	private void updateSearchList() {
		if (rvMovies == null) {
			return;
		}
		if (HomeCache.tvTab5 == null) {
			return;
		}
		if (HomeCache.tvTab5.getFilter_tinfo().size() != 0) {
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
	 * Pull-to-refresh handler: reloads page 1 so updateSearchList rebuilds the adapter.
	 */
	public void onRefresh() {
		swipeRefreshLayout.setRefreshing(true);
		page = 1;
		HomeCache.fetchTvShow(page, 1, tlist_id, new ResultListener() {
			@Override
			public void onSuccess(Object data) {
				updateSearchList();
				closeSwipeRefreshLayout();
			}

			@Override
			public void onError(int errorCode) {
				closeSwipeRefreshLayout();
			}
		});
	}

	/**
	 * Only a page-1 failure switches to the error state; a failed later page leaves the grid as it
	 * is.
	 */
	public void getTrending(final int page) {
		HomeCache.fetchTvShow(page, 1, tlist_id, new ResultListener() {
			@Override
			public void onSuccess(Object data) {
				updateSearchList();
			}

			@Override
			public void onError(int errorCode) {
				if (page == 1){
					loadLocalData();
				}
			}
		});
	}

	/**
	 * No bundled fallback here: it shows the base fragment's error state, whose retry handler is
	 * set in initUI.
	 */
	private void loadLocalData(){
		ShowError();
	}

	private void initUI() {
		swipeRefreshLayout = (SwipeRefreshLayout) getView().findViewById(R.id.swipeRefreshLayout);
		rvMovies = (RecyclerView) getView().findViewById(R.id.rvMovies);
		// Retry from the error view shows loading again and requests page 1.
		setOnRefreshClick(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ShowLoading();
				getTrending(1);
			}
		});

		swipeRefreshLayout.setRefreshing(false);
		swipeRefreshLayout.setOnRefreshListener(this::onRefresh);
		final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
		// Items with a null or empty id span all 3 columns, others 1; positions past the list end
		// get 1.
		layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int posi) {
				if (HomeCache.tvTab5.getFilter_tinfo().size()<=posi){
					return 1;
				}
				if (HomeCache.tvTab5.getFilter_tinfo().get(posi).getId() == null || HomeCache.tvTab5.getFilter_tinfo().get(posi).getId().length() == 0) {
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
				if (swipeRefreshLayout.isRefreshing()) {//屏蔽刷新的时候触发
					return;
				}
				// Only when scrolling stops on the last item, e.g. 20 items with lastVisibleItem
				// 19, is the next page requested.
				if (newState == RecyclerView.SCROLL_STATE_IDLE && mAdapter != null &&
						mAdapter.getItemCount() > 0 &&
						lastVisibleItem == mAdapter.getItemCount() - 1) {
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
		// Shows the cached list at once when it is already filled.
		addAd();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onUpdatedMoviesEventBus(LocalDbImportedEvent data) {
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onHomeDataEventBus(ConfigDataEventBus data) {
	}


}
