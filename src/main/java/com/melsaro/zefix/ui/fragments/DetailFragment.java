/*
 * Shows the detail screen for one title kept in the local Realm store, and drives watching and
 * downloading it. onCreate loads the record by the id that newInstance put in the arguments, and
 * setupUI then fills the poster, text, trailers and action buttons from it. A play request returns
 * a player list, which onCheckPlayerEventBus either shows in the player selection dialog or
 * rebuilds from a second lookup. Selections come back as EventBus events that lead to playback or
 * to downloadMovie, through a reward dialog or, below Android 10, a storage permission request.
 * Network calls are added to the base fragment's CompositeDisposable so they are tied to its
 * lifetime.
 */
package com.melsaro.zefix.ui.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.facebook.ads.internal.DropPlayUtil;
import com.facebook.ads.model.ContentPlayer;
import com.facebook.ads.model.FilePlayer;
import com.facebook.ads.model.Play;
import com.facebook.ads.model.WebPlayer;
import com.facebook.cinemax.model.CinemaxDetail;
import com.facebook.cinemax.model.CinemaxPlayer;
import com.facebook.cinemax.model.CinemaxSubtitle;
import com.facebook.cinemax.query.QueryCinemax;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.base.BasePlayerFragment;
import com.melsaro.zefix.constant.SearchType;
import com.melsaro.zefix.dao.realm.CytenixSearchRealm;
import com.melsaro.zefix.databinding.FragmentDetailBinding;
import com.melsaro.zefix.eventbus.CheckPlayerEventBus;
import com.melsaro.zefix.eventbus.ClickedDownloadEventBus;
import com.melsaro.zefix.eventbus.NativePlayerEventBus;
import com.melsaro.zefix.network.model.Config;
import com.melsaro.zefix.network.model.Cytenix;
import com.melsaro.zefix.network.model.CytenixUrlConfig;
import com.melsaro.zefix.network.request.RequestDetail;
import com.melsaro.zefix.network.request.RequestPlay;
import com.melsaro.zefix.network.response.ResponseDetail;
import com.melsaro.zefix.network.response.ResponsePlay;
import com.melsaro.zefix.services.DownloadService;
import com.melsaro.zefix.ui.activities.PreviewImageActivity;
import com.melsaro.zefix.ui.adapter.TrailerAdatper;
import com.melsaro.zefix.ui.me.Zefix_SearchActivity;
import com.melsaro.zefix.ui.views.CytenixDetailActionButtonsView;
import com.melsaro.zefix.ui.views.TrailerView;
import com.uwetrottmann.tmdb2.entities.Image;

import de.mateware.snacky.Snacky;

import com.uwetrottmann.tmdb2.entities.Movie;
import app.strings.StringDecryptor;
import app.events.ImageHolder;
import app.events.StatelessEvent;
import app.cytenix.request.DetailRequest;
import app.cytenix.request.PlayRequest;
import app.ui.detail.handlers.BackClickListener;
import app.movie.core.ui.detail.CheckSpaceClickListener;
import app.ui.detail.handlers.DetailPermissions;
import app.ui.detail.handlers.DetailSectionsRunnable;
import app.ui.detail.handlers.DownloadClickListener;
import app.ui.detail.handlers.MovieSelectionListener;
import app.ui.detail.handlers.CytenixPlayClickListener;
import app.ui.detail.handlers.PlayButtonClickListener;
import app.ui.detail.handlers.PlayClickListener;
import app.ui.detail.handlers.TrailerListener;
import app.ui.dialog.BurnUserDataDialog;
import app.ui.dialog.SelectPlayerDialog;
import app.detail.clicks.FavoriteClickListener;
import app.detail.clicks.MoreActionsClickListener;
import app.detail.clicks.CytenixActionClickListener;
import app.detail.clicks.TrailerFetchCallback;

import app.log2.AppUtils;
import app.view.system.bar.StatusBarTintHelper;
import app.ads.AdCallback;
import app.ads.BannerAdManager;
import app.ads.InterstitialAdListener;
import app.ads.RewardDialog;
import com.mbridge.msdk.video.dynview.blur.BlurHelper;
import app.security.Decryptor;
import app.data.realm.RealmDao;
import model.wrapper.Placeholder;
import app.network.client.ApiCall;
import app.network.client.ResponseObserver;
import app.device2.AppUtil;
import app.device2.Logger2;
import app.device2.SystemUtils;
import app.player.event.PlaybackPositionEvent;
import feedback.toast.view.Toaster;

import io.reactivex.disposables.CompositeDisposable;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

import brameno.exoplayerview.model.VideoItem;
import brameno.library.base.MyApplication;
import brameno.library.eventbus.EnumEventBus;
import brameno.library.network.model.ScriptWebView;
import brameno.library.ui.adapter.PagerAdapter;

import org.apache.commons.io.FilenameUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.RuntimePermissions;

import retrofit2.Response;

@RuntimePermissions
public class DetailFragment extends BasePlayerFragment<FragmentDetailBinding> implements SearchType {
    /**
     * File chosen in the last download event, kept so the download can run later when the reward
     * dialog closes or permission is granted.
     */
    private FilePlayer mFilePlayer;
    /**
     * Video item kept by onNativePlayerEventBus so that showWatchAd can play it.
     */
    private VideoItem mVideoItem;
    /**
     * Options menu saved by onCreateOptionsMenu; it stays null until then, and setShareMenuVisible
     * does nothing while it is null.
     */
    private Menu menu;
    /**
     * Created in setupUI for the loaded title; other methods check it for null and for showing
     * before they use it.
     */
    private SelectPlayerDialog dialogSelectPlayer = null;
    public Cytenix cytenix = null;
    public Movie movie = null;
    private Snackbar snackbar = null;
    /**
     * Created with no looper argument, so it runs on the looper of the thread that builds the
     * fragment; it posts the delayed sections update and the snackbar dismissal.
     */
    private Handler handler = new Handler();
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * When true, a chosen native player item plays at once instead of going through showWatchAd.
     */
    private boolean mWatchReward = false;
    /**
     * Set once the download reward dialog closes; after that, downloads on Android 10 and above
     * start without the dialog.
     */
    private boolean mDownloadReward = false;

    /**
     * Posted by setupUI one second after the views are bound.
     */
    private Runnable updateRunnable = new DetailSectionsRunnable(DetailFragment.this);

    private PagerAdapter pagerAdapter = null;
    private TrailerView.TrailerListener callback = new TrailerListener(this);

    /**
     * The id goes into the arguments bundle so onCreate can read it back under the same key, also
     * after the fragment is recreated.
     */
    public static DetailFragment newInstance(@Nonnull String cytenixId) {
        DetailFragment fragment = new DetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(StringDecryptor.decrypt(""), cytenixId);
        bundle.putString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int layoutId() {
        return R.layout.fragment_detail;
    }

    /**
     * Runs with the cytenix that onCreate loaded and needs it to be non-null. The snackbar built
     * here is not shown yet; downloadMovie shows it after a download has started.
     */
    @Override
    public void setupUI() {
        Logger2.logError(this.cytenix.toPrettyJson());
        dialogSelectPlayer = new SelectPlayerDialog(this, cytenix);
        snackbar = Snacky.builder()
                .setView(mBinding.getRoot())
                .info()
                .setText(R.string.downloading)
                .setDuration(Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.view, new DownloadClickListener(DetailFragment.this));

        cytenix.executeImageViewPosterImages(mBinding.poster, R.dimen.cytenix_height_small);

        // The blur runs only when a bitmap for the poster is already cached; otherwise the
        // background image is left as it is.
        Bitmap bitmap = AppUtils.getCachedBitmap(cytenix.getPosterImages());
        if (bitmap != null) {
            BlurHelper.getInstance().blur(bitmap, 25);
            mBinding.blurImage.setImageBitmap(bitmap);
        }
        // The quality badge is shown only for a non-empty value, so an empty or null quality hides
        // it.
        if (!TextUtils.isEmpty(cytenix.getQuality())) {
            mBinding.quality.setText(cytenix.getQuality());
            mBinding.quality.setVisibility(View.VISIBLE);
        } else {
            mBinding.quality.setVisibility(View.GONE);
        }
        mBinding.detailTitle.setText(cytenix.getTitleWithYearInHtml());

        mBinding.detail.setupUI(cytenix);

        // Trailer list and the request that fills it
        TrailerView trailer = mBinding.trailer;
        trailer.adapter = new TrailerAdatper(this);
        trailer.binding.recyclerView.setLayoutManager(new LinearLayoutManager(trailer.getContext(), LinearLayoutManager.HORIZONTAL, false));
        trailer.binding.recyclerView.setAdapter(trailer.adapter);
        // The detail request fills the trailer list. Its callback is added to the
        // CompositeDisposable so that it is disposed together with the fragment's other requests.
        ApiCall<RequestDetail, Response, ResponseDetail> detailCall = new DetailRequest(new RequestDetail(cytenix));
        CompositeDisposable compositeDisposable = getCompositeDisposable();
        TrailerFetchCallback trailerCallback = new TrailerFetchCallback(trailer, callback, cytenix);
        detailCall.execute(trailerCallback);
        compositeDisposable.add(trailerCallback);

        // Action buttons, with the favorite state read from the local database
        CytenixDetailActionButtonsView actionButtons = mBinding.actionButtons;
        RealmDao<CytenixSearchRealm> dao = new RealmDao<>(CytenixSearchRealm.class);
        // The first visit inserts a record built from the title, and the record is read back so
        // the favorite flag always comes from the stored row.
        CytenixSearchRealm cytenixSearchRealm = dao.findByKey(cytenix.getId());
        if (cytenixSearchRealm == null) {
            dao.insert(new CytenixSearchRealm(cytenix));
            cytenixSearchRealm = dao.findByKey(cytenix.getId());
        }
        cytenix.setFavorite(cytenixSearchRealm.isFavorite());
        dao.close();
        actionButtons.binding.watch.setOnClickListener(new app.detail.clicks.PlayClickListener(this, cytenix));
        actionButtons.binding.favorite.setOnClickListener(new FavoriteClickListener(actionButtons, cytenix));
        actionButtons.binding.share.setOnClickListener(new CytenixActionClickListener(actionButtons));
        actionButtons.binding.more.setOnClickListener(new MoreActionsClickListener(cytenix, this));
        actionButtons.updateFavorite(cytenix);

        mBinding.back.setOnClickListener(new BackClickListener(this));
        mBinding.play.setOnClickListener(new CytenixPlayClickListener(this));
        mBinding.detailTitle.setOnClickListener(new PlayButtonClickListener(this));
        mBinding.floatActionPlay.setOnClickListener(new PlayClickListener(this));
        mBinding.cardPoster.setOnClickListener(new MovieSelectionListener(DetailFragment.this));

        // Any update still pending is removed before the new one is posted, so if setupUI runs
        // again only one update fires, 1000 ms later.
        handler.removeCallbacks(updateRunnable);
        handler.postDelayed(
                updateRunnable
                , 1000
        );
    }

    /**
     * The download starts only when the reward dialog is closed, and then mDownloadReward stays
     * set for this fragment instance.
     */
    private void showDownloadAd() {
        String title = getString(R.string.ads_watch_video_for_download_title);
        String subtitle = getString(R.string.ads_watch_video_for_download);
        RewardDialog rewardDialog = new RewardDialog(title, subtitle, null, null);
        rewardDialog.dismissListener = new RewardDialog.CloseListener() {
            @Override
            public void onClose() {
                mDownloadReward = true;
                downloadMovie(mFilePlayer);
            }
        };
        rewardDialog.show(getActivity());
    }

    /**
     * Plays the item saved in mVideoItem, so that field must be set before this is called.
     */
    private void showWatchAd() {
        AppUtils.playVideoItem(DetailFragment.this, cytenix, mVideoItem);
    }

    @Override
    public void scrollToTop() {
        mBinding.scrollView.fullScroll(View.FOCUS_UP);
        mBinding.scrollView.scrollTo(0, 0);
    }

    @Override
    public void logScreenView() {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 3000);
        // Reads the id under the key newInstance used. If no stored record matches, the activity
        // is finished and cytenix stays null, and setupUI and initToolbar rely on it.
        String cytenixId = getArguments().getString(StringDecryptor.decrypt(""));
        RealmDao<CytenixSearchRealm> dao = new RealmDao<>(CytenixSearchRealm.class);
        CytenixSearchRealm cytenixSearchRealm = dao.findByKey(cytenixId);
        if (cytenixSearchRealm == null) {
            getActivity().finish();
            return;
        } else {
            this.cytenix = cytenixSearchRealm.getCytenix();
        }
        dao.close();
        try {
            // A failure here is only logged, so it does not stop the fragment from being created.
            setHasOptionsMenu(true);
        } catch (Throwable throwable) {
            Logger2.logThrowable(throwable);
        }
        // Installs this fragment as the receiver for the shared interstitial. A failed or finished
        // load hides the loading view. A finished load also shows the ad and clears the callback,
        // so it shows at most once per install.
        InterstitialAdListener.instance.callback = new AdCallback() {
            @Override
            public void onLoadFailed() {
                mBinding.detailLoading.setVisibility(View.GONE);
            }

            @Override
            public void onLoaded(boolean shouldShow) {
                mBinding.detailLoading.setVisibility(View.GONE);
                InterstitialAdListener.instance.show();
                InterstitialAdListener.instance.callback = null;
            }

            @Override
            public void onDisplayed() {

            }

            @Override
            public void onHidden() {

            }
        };
    }

    /**
     * The title is set to empty text, and the offset listener then controls the share item while
     * the app bar collapses.
     */
    @Override
    public void initToolbar() {
        getBaseFragmentActivity().setSupportActionBar(mBinding.toolbar);
        ActionBar actionBar = getBaseFragmentActivity().getSupportActionBar();
        if (cytenix != null) {
            Spanned spannedTitle = cytenix.getTitleWithYearInHtml();
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(AppUtils.fromHtmlCompat(""));
            mBinding.appBarLayout.addOnOffsetChangedListener(new ToolbarOffsetListener(spannedTitle));
        }
    }


    /**
     * Follows the app bar offset: the share item appears when the bar is nearly collapsed and
     * disappears again as it expands.
     */
    public class ToolbarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

        public boolean shouldShowTitle = true;
        public int scrollRange = -1;

        public ToolbarOffsetListener(Spanned spannedTitle) {
        }

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // A scrollRange of -1 means it has not been read yet. The first callback hides the
            // share item and caches the total scroll range.
            if (scrollRange == -1) {
                setShareMenuVisible(false);
                scrollRange = appBarLayout.getTotalScrollRange();
            }

            // scrollRange plus the negative offset is the distance still left to collapse. With a
            // range of 500 and an offset of -400, 100 is left, which is within 130, so the share
            // item shows.
            if (scrollRange + verticalOffset <= 130) {
                setShareMenuVisible(true);
                shouldShowTitle = true;
            } else if (shouldShowTitle) {
                setShareMenuVisible(false);
                mBinding.collapsingToolbarLayout.setTitle(" ");
                shouldShowTitle = false;
            }
        }
    }

    /**
     * Needs onCreateOptionsMenu to have run; until then the call is ignored.
     */
    public void setShareMenuVisible(final boolean shareMenuVisible) {
        if (menu != null) {
            MenuItem item = menu.findItem(R.id.menuShare);
            item.setVisible(shareMenuVisible);
        }
    }

    public void initViewPager() {
        // Runs only while the fragment is attached to a live activity, because it uses the child
        // fragment manager and the context.
        if (isAdded() && !isDetached() && getActivity() != null && !isRemoving() && getContext() != null) {
            List<Fragment> fragments = new ArrayList<>();
            Image image = new Image();
            // The image path is a fixed prefix joined to the file name alone, taken from the
            // featured image path.
            image.file_path = StringDecryptor.decrypt("") + FilenameUtils.getName(cytenix.getFeaturedImages());
            fragments.add(BackdropFragment.newInstance(image));
            pagerAdapter = new PagerAdapter(getContext(), getChildFragmentManager(), fragments, null);
            mBinding.viewPager.setAdapter(pagerAdapter);
            // The dot indicator is attached only when there is more than one page.
            if (fragments.size() > 1) {
                mBinding.dotIndicator.setViewPager(mBinding.viewPager);
            }
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarTintHelper mTintManager = new StatusBarTintHelper(this);
        // The fragment's root view is cast to a ViewGroup and used as the toolbar for the tint
        // helper, before the helper is attached and the status bar is made transparent.
        mTintManager.setToolBar(mTintManager.mToolbar = (ViewGroup) view);
        mTintManager.attachTo(mTintManager.mToolbar);
        mTintManager.setUpPrimaryDark(getActivity(), R.color.colorPrimaryDark);
        mTintManager.transparentStatusBar(getActivity());

        {
            BannerAdManager bannerAdManager = new BannerAdManager();
            bannerAdManager.loadBanner(getActivity(), mBinding.bannerView);
        }
    }


    /**
     * Shows a network error when offline. Otherwise it asks the server for the title's players and
     * passes the result to onCheckPlayerEventBus, which is called directly and not through the
     * event bus.
     */
    public void play(final Cytenix cytenix) {
        if (!SystemUtils.isNetworkConnected(getContext())) {
            AppUtil.showNetworkError(getContext());
        } else {
            // Until the first watch is confirmed, a mobile connection gets the dialog instead of playing
            if (!MyApplication.getSettingApp().isClickedWatchFirstTime()) {
                ConnectivityManager connMgr = (ConnectivityManager) getContext().getSystemService(Decryptor.decrypt(""));
                NetworkInfo mobileNetwork = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (mobileNetwork != null && mobileNetwork.isConnected()) {
                    new BurnUserDataDialog(getContext()).dialog.show();
                    return;
                }
            }
            PlayRequest playRequest = new PlayRequest(cytenix.getId());
            // The progress dialog is closed by closedialog, in onNext or in onError.
            dialogProgress.show();
            CompositeDisposable compositeDisposable = getCompositeDisposable();
            ApiCall<RequestPlay, retrofit2.Response, ResponsePlay> call = playRequest;
            ResponseObserver<RequestPlay, retrofit2.Response, ResponsePlay> responseObserver;
            call.execute(responseObserver = new ResponseObserver<RequestPlay, retrofit2.Response, ResponsePlay>() {
                @Override
                public void onNext(retrofit2.Response response) {
                    closedialog();

                    // Both an HTTP success and a parsed result are needed; any other reply is
                    // reported as an ERROR event, the same way a transport failure is.
                    if (response.isSuccessful() && this.result != null) {

                        ResponsePlay responsePlay = this.result;
                        Play play = responsePlay.getResult();
                        CytenixUrlConfig urlConfig = play.getCytenixUrlConfig();
                        // The URL config and script from the response replace the global ones only
                        // when they are present, and the config is then saved to cache in either
                        // case.
                        if (urlConfig != null) {
                            Config.getInstance().setCytenixUrlConfig(urlConfig);
                        }
                        ScriptWebView script = play.getScript();
                        if (script != null) {
                            Config.getInstance().setScript(script);
                        }

                        Config.saveToCache();
                        onCheckPlayerEventBus(new CheckPlayerEventBus(EnumEventBus.SUCCESS, play));
                    } else {
                        onCheckPlayerEventBus(new CheckPlayerEventBus(EnumEventBus.ERROR, null));
                    }
                }

                @Override
                public Class<?> getResultClass() {
                    return ResponsePlay.class;
                }

                @Override
                public void onError(Throwable e) {

                    onCheckPlayerEventBus(new CheckPlayerEventBus(EnumEventBus.ERROR, null));
                    closedialog();
                }
            });
            compositeDisposable.add(responseObserver);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Opens search for the title only when the content has a non-empty message title; otherwise
     * nothing happens.
     */
    public void showSearchForTitle(final ContentPlayer contentPlayer) {
        if (!TextUtils.isEmpty(contentPlayer.getMsgTitle())) {
            Zefix_SearchActivity.open(getContext(), cytenix.getTitle(), true);
        }
    }

    /**
     * Safe to call more than once, because the dialog is dismissed only while it is showing.
     */
    public void closedialog() {

        if (dialogProgress != null && dialogProgress.isShowing()) {
            dialogProgress.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackdropClickedEventBus(ImageHolder eventBus) {
        PreviewImageActivity.start(getContext(), cytenix, Collections.singletonList(eventBus.image), PreviewImageActivity.PREVIEW_TYPE_BACKDROP);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerLastPositionEventBus(PlaybackPositionEvent eventBus) {

        cytenix.setLastPosition(eventBus.position);
        Realm realm;
        // If the default Realm cannot be opened, Realm is initialised again; if that also fails,
        // the default configuration becomes the one with no key before the last attempt.
        try {
            realm = Realm.getDefaultInstance();
        } catch (Exception e) {
            // Set up Realm again, falling back to a configuration without key
            MyApplication application = (MyApplication) MyApplication.mContext.getApplicationContext();
            application.initRealm();
            try {
                realm = Realm.getDefaultInstance();
            } catch (Exception e1) {
                Realm.setDefaultConfiguration(application.initRealmBuilderNoKey().build());
                realm = Realm.getDefaultInstance();
            }
        }
        CytenixSearchRealm cytenixSearchRealm = new CytenixSearchRealm(cytenix);
        realm.beginTransaction();
        // copyToRealmOrUpdate writes by primary key, so this updates the existing record for the
        // title instead of adding a second one.
        realm.copyToRealmOrUpdate(cytenixSearchRealm);
        realm.commitTransaction();
        if (realm != null) {
            realm.close();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerClose(Placeholder eventBus) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNativePlayerEventBus(NativePlayerEventBus eventBus) {

        // Closes the selection dialog first so that playback is not started behind it.
        if (dialogSelectPlayer != null && dialogSelectPlayer.isShowing()) {
            dialogSelectPlayer.dialog.dismiss();
        }

        if (mWatchReward) {
            AppUtils.playVideoItem(DetailFragment.this, cytenix, eventBus.getVideoItem());
        } else {
            mVideoItem = eventBus.getVideoItem();
            showWatchAd();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickedDownloadEventBus(ClickedDownloadEventBus eventBus) {
        Logger2.logError(eventBus);
        mFilePlayer = eventBus.getFilePlayer();
        // On Android 10 and above no storage permission is requested, and only the reward flag
        // decides between an immediate download and the reward dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (mDownloadReward)
                downloadMovie(mFilePlayer);
            else
                showDownloadAd();
        } else {
            // Below Android 10 the download needs the storage permissions first
            if (PermissionUtils.hasSelfPermissions(requireActivity(), DetailPermissions.PERMISSIONS)) {
                downloadMovie(mFilePlayer);
            } else {
                // The request is stored before asking, and request code 0 ties the answer to
                // onRequestPermissionsResult, which runs the stored request and then clears it.
                DetailPermissions.pendingRequest = new DetailPermissions.DownloadMovieRequest(this, mFilePlayer);
                requestPermissions(DetailPermissions.PERMISSIONS, 0);
            }
        }

    }

    /**
     * ERROR does nothing here, since the callers have already closed the progress dialog. SUCCESS
     * with no content player does nothing as well.
     */
    public void onCheckPlayerEventBus(CheckPlayerEventBus eventBus) {
        switch (eventBus.getStatus()) {
            case ERROR:
                break;
            case SUCCESS: {
                ContentPlayer contentPlayer = eventBus.getPlay().getContentPlayer();
                if (contentPlayer != null) {
                    List<FilePlayer> players = contentPlayer.getPlayers();
                    List<WebPlayer> webPlayers = contentPlayer.getWebPlayers();
                    // A non-empty file list or web list goes straight to the selection dialog;
                    // otherwise the players must come from a second lookup by id, or the user is
                    // sent to search.
                    if ((players != null && players.size() > 0) || (webPlayers != null && webPlayers.size() > 0)) {
                        showSelectPlayer(contentPlayer);
                    } else {
                        if (!TextUtils.isEmpty(contentPlayer.getCinemaxId())) {
                            // During the lookup the progress dialog cannot be cancelled; it
                            // becomes cancelable again once the response arrives.
                            QueryCinemax.queryDetail(contentPlayer.getCinemaxId(), contentPlayer.getDriveApiKey(), new QueryCinemax.Callback() {
                                @Override
                                public void onResponse(CinemaxDetail cinemaxDetail) {
                                    Logger2.logError(cinemaxDetail);
                                    // The response can come after the activity is gone, so it is
                                    // ignored once the activity is null or destroyed.
                                    if (getActivity() != null && !getActivity().isDestroyed()) {
                                        dialogProgress.setCancelable(true);
                                        closedialog();
                                        if (cinemaxDetail == null) {
                                            showSearchForTitle(contentPlayer);
                                        } else {
                                            // Players from the lookup replace the current list,
                                            // and each gets its position in the lookup's player
                                            // list as its index.
                                            contentPlayer.setPlayers(null);
                                            for (CinemaxPlayer player : cinemaxDetail.getPlayers()) {
                                                contentPlayer.addFilePlayer(player.getFilePlayer(contentPlayer.getCytenixId(), contentPlayer.getDriveApiKey(), cinemaxDetail.getPlayers().indexOf(player)));
                                            }

                                            // Subtitles from the lookup are used only when the
                                            // content has none of its own, and null entries are
                                            // skipped.
                                            if ((contentPlayer.getSubtitles() == null || contentPlayer.getSubtitles().size() == 0) && cinemaxDetail.getSubtitles() != null && cinemaxDetail.getSubtitles().size() > 0) {
                                                for (CinemaxSubtitle subtitle : cinemaxDetail.getSubtitles()) {
                                                    if (subtitle.getSubtitle() != null)
                                                        contentPlayer.addSubtitle(subtitle.getSubtitle());
                                                }
                                            }
                                            // When the rebuilt list is still empty, the user is
                                            // sent to search instead of getting an empty selection
                                            // dialog.
                                            if (contentPlayer.getPlayers() == null || contentPlayer.getPlayers().size() <= 0) {
                                                showSearchForTitle(contentPlayer);
                                            } else {
                                                showSelectPlayer(contentPlayer);
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void inProgress() {
                                    dialogProgress.setCancelable(false);
                                    dialogProgress.show();
                                }
                            });
                        } else {
                            showSearchForTitle(contentPlayer);
                        }


                    }
                }
                break;
            }
        }
    }

    /**
     * A failure while showing the options, for example when the screen is already closing, is
     * logged and not thrown.
     */
    public void showSelectPlayer(ContentPlayer contentPlayer) {
        try {
            dialogSelectPlayer.showPlayerOptions(contentPlayer);
        } catch (Throwable throwable) {
            Logger2.logThrowable(throwable);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportCytenixSubmitEventBus(StatelessEvent eventBus) {
        Toaster.makeText(getContext(), getContext().getString(R.string.msg_after_submitted_report_cytenix), Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_detail, menu);
        this.menu = menu;

        // The share item starts hidden, and the toolbar offset listener shows it once the app bar
        // is nearly collapsed.
        setShareMenuVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    @NeedsPermission({"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})
    public void downloadMovie(FilePlayer filePlayer) {
        if (!SystemUtils.isNetworkConnected(getContext())) {
            AppUtil.showNetworkError(getContext());
        } else {
            boolean alreadyDownloaded = DropPlayUtil.isAlreadyDownloaded(filePlayer);
            if (alreadyDownloaded) {

                if (dialogSelectPlayer != null && dialogSelectPlayer.isShowing()) {
                    View view = dialogSelectPlayer.binding.getRoot();
                    Snacky.builder().setView(view)
                            .info()
                            .setText(R.string.already_downloaded)
                            .setDuration(Snackbar.LENGTH_LONG)
                            .show();
                } else {
                    AppUtils.showInfoSnack(getActivity(), R.string.already_downloaded);
                }
            } else {

                boolean spaceAvailable = DropPlayUtil.isSpaceAvailable(filePlayer);
                if (!spaceAvailable) {
                    if (dialogSelectPlayer != null && dialogSelectPlayer.isShowing()) {


                        // This local snackbar is separate from the field, stays until dismissed,
                        // and gets the check action only when an activity can handle the intent.
                        Snackbar snackbar = Snacky.builder()
                                .setView(dialogSelectPlayer.binding.getRoot())
                                .info()
                                .setText(R.string.not_enough_space)
                                .setDuration(Snackbar.LENGTH_INDEFINITE);

                        Intent intent = new Intent(StringDecryptor.decrypt(""));
                        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                            snackbar.setAction(R.string.check, new CheckSpaceClickListener(this));
                        }
                        snackbar.show();
                    }
                } else {

                    // Only a started download closes the selection dialog and shows the
                    // downloading snackbar from setupUI, which is dismissed after 4000 ms.
                    boolean started = DownloadService.startForegroundDownload(getContext(), filePlayer);
                    if (started) {
                        if (dialogSelectPlayer != null && dialogSelectPlayer.isShowing()) {
                            dialogSelectPlayer.dialog.dismiss();
                        }
                        handler.postDelayed(() -> {
                                    if (snackbar != null) {
                                        snackbar.dismiss();
                                    }
                                }
                                , 4000L);
                        if (snackbar != null)
                            snackbar.show();
                    }
                }
            }
        }
    }

    public void onShowRationaleStorage(PermissionRequest request) {

        AppUtils.showStoragePermissionRequest(getContext(), request);
    }

    @OnPermissionDenied({"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})
    public void onPermissionDeniedStorage() {

    }

    @OnNeverAskAgain({"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})
    public void onNeverAskAgainStorage() {
        AppUtils.showStoragePermissionDialog(getContext());
    }

    /**
     * Only request code 0, the one onClickedDownloadEventBus uses, is handled here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 0) {
            // If every permission is granted, the stored download runs. It goes through the
            // request's fragment reference, and if that fragment is gone nothing happens.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                GrantableRequest request = DetailPermissions.pendingRequest;
                if (request != null) {
                    DetailPermissions.DownloadMovieRequest downloadRequest = (DetailPermissions.DownloadMovieRequest) request;
                    DetailFragment fragment = downloadRequest.fragmentReference.get();
                    if (fragment != null) {
                        fragment.downloadMovie(downloadRequest.filePlayer);
                    }
                }
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, DetailPermissions.PERMISSIONS)) {
                onNeverAskAgainStorage();
            } else {
                onPermissionDeniedStorage();
            }
            // Cleared whatever the result was, so an old request cannot run after a later grant.
            DetailPermissions.pendingRequest = null;
        }
    }
}
