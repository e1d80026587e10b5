/*
 * Builds the home screen as a stack of movie rows. Each row is a view from the binding, filled
 * through setupMovies with an item layout, a string and two numbers, and labelled from string
 * resources. The favorites and recent-watch rows are rebuilt in onStart, each time the fragment
 * starts. The other rows are set up in setupUI and again on every swipe-to-refresh. The fragment
 * stays registered with the default EventBus from onCreate to onDestroy, rebuilds the last-updated
 * row when a LocalDbImportedEvent arrives, and loads a banner ad into the binding's banner view.
 */
package com.melsaro.zefix.ui.fragments;

import android.os.Build;
import android.os.Bundle;

import androidx.annotation.RequiresApi;

import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.base.BaseFragment;
import com.melsaro.zefix.constant.SearchType;
import com.melsaro.zefix.databinding.FragmentMainBinding;
import com.melsaro.zefix.eventbus.ConfigDataEventBus;
import com.melsaro.zefix.ui.views.GenreGroupView;

import app.ads.BannerAdManager;
import app.strings.StringDecryptor;
import app.events.LocalDbImportedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends BaseFragment<FragmentMainBinding> implements SearchType {
    public static MainFragment newInstance() {
        MainFragment fragment = new MainFragment();
        Bundle bundle = new Bundle();
        bundle.putString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void logScreenView() {

    }

    @Override
    public void initToolbar() {
        initDefaultToolbar();
        setTitle(R.string.app_name);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes false to the base class's default EventBus switch and then registers this
        // fragment directly. The unregister in onDestroy pairs with this call, and EventBus throws
        // if the same subscriber registers twice, so moving one of the two calls means moving the
        // other as well.
        setEnabledDefaultSubscribeEventBus(false);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancel the genre view's pending callback
        GenreGroupView genres = mBinding.genres;
        genres.handler.removeCallbacks(genres.hideRunnable);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Rebuilt on every onStart, unlike the rows in initUI, so these two rows are set up each
        // time the fragment comes back into view. Both use the small item layout and the same
        // trailing 10 and 1.
        mBinding.moviesMyFavorite.setupMovies(
                this,
                R.layout.item_cytenix_small,
                StringDecryptor.decrypt(""),
                10, 1
        );

        mBinding.moviesRecentWatch.setupMovies(
                this,
                R.layout.item_cytenix_small,
                StringDecryptor.decrypt(""),
                10, 1
        );
    }

    /**
     * Runs from setupUI and also as the swipe-refresh listener, so each pull repeats every
     * setupMovies call below. Most-wanted is the only row with the big item layout. The trailing
     * pairs (20,1; 20,2; 15,1) are passed through unchanged for each row.
     */
    private void initUI(){
        mBinding.moviesMostWant.setupMovies(
                this,
                R.layout.item_cytenix_big,
                StringDecryptor.decrypt(""),
                20, 1
        );
        mBinding.moviesMostWant.getBinding().label.setText(R.string.most_wanted);

        mBinding.moviesAction.setupMovies(
                this,
                R.layout.item_cytenix_small,
                StringDecryptor.decrypt(""),
                20, 1
        );
        mBinding.moviesAction.getBinding().label.setText(R.string.action_movies);

        mBinding.moviesLastUpdated.setupMovies(
                this,
                R.layout.item_cytenix_small,
                StringDecryptor.decrypt(""),
                20, 2
        );
        mBinding.moviesLastUpdated.getBinding().label.setText(R.string.last_updated);

        mBinding.moviesSciFi.setupMovies(
                this,
                R.layout.item_cytenix_small,
                StringDecryptor.decrypt(""),
                15, 1
        );
        mBinding.moviesSciFi.getBinding().label.setText(R.string.Sci_fi_movies);

        mBinding.moviesHorror.setupMovies(
                this,
                R.layout.item_cytenix_small,
                StringDecryptor.decrypt(""),
                15, 1
        );
        mBinding.moviesHorror.getBinding().label.setText(R.string.horror_movies);

        mBinding.moviesComedy.setupMovies(
                this,
                R.layout.item_cytenix_small,
                StringDecryptor.decrypt(""),
                15, 1
        );
        mBinding.moviesComedy.getBinding().label.setText(R.string.comedy_movies);

        mBinding.moviesCrime.setupMovies(
                this,
                R.layout.item_cytenix_small,
                StringDecryptor.decrypt(""),
                15, 1
        );
        mBinding.moviesCrime.getBinding().label.setText(R.string.crime_movies);

        mBinding.moviesAnimation.setupMovies(
                this,
                R.layout.item_cytenix_small,
                StringDecryptor.decrypt(""),
                15, 1
        );
        mBinding.moviesAnimation.getBinding().label.setText(R.string.animation_movies);

        // The favorites and recent-watch labels are set here, once per setup or refresh, while
        // those rows' contents are set up in onStart.
        mBinding.moviesMyFavorite.getBinding().label.setText(getResources().getString(R.string.my_favorites));
        mBinding.moviesRecentWatch.getBinding().label.setText(getResources().getString(R.string.recent_watch));

        // Stops the refresh spinner as soon as the setup calls above return.
        mBinding.swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * The method reference makes a refresh repeat exactly the initial setup, and the annotation
     * marks the method for API level 23 or higher in lint checks.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void setupUI(){
        initUI();

        mBinding.swipeRefreshLayout.setOnRefreshListener(this::initUI);

        new BannerAdManager().loadBanner(getActivity(), mBinding.bannerView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeDataEventBus(ConfigDataEventBus event) {

    }

    /**
     * Runs on the main thread, so it can touch the binding directly. It rebuilds only the
     * last-updated row, with the same layout and the same 20 and 2 as in initUI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdatedMoviesEventBus(LocalDbImportedEvent event) {
        mBinding.moviesLastUpdated.setupMovies(
                this,
                R.layout.item_cytenix_small,
                StringDecryptor.decrypt(""),
                20, 2
        );
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_main;
    }
}
