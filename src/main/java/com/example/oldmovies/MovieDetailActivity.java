/*
 * Shows one movie or app post, found by a link passed in the starting Intent. onCallCreate reads
 * the link and findArticle looks it up in the local Room table on an IO thread; a stored row goes
 * to showArticle, while a miss makes loadBlogPost fetch and parse the page with Jsoup and pass the
 * result through dealBlogRes, which also ends in showArticle. showArticle fills the collapsing
 * toolbar, loads the thumbnail through a Glide request, builds two tabs backed by DetailAdapter
 * and updates the favorite icon. mArticle, mLink and mMenu are shared by these asynchronous
 * callbacks, and the lookup, fetch and "not new" update subscriptions go into mDisposable so
 * onCallDestroy can cancel them. On video posts, playback waits for a reward dialog before
 * PlayActivity is started.
 */
package com.example.oldmovies;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.example.oldmovies.base.CheckActivity;
import com.example.oldmovies.db.OurDatabase;
import com.example.oldmovies.db.entity.AppArticle;
import com.example.oldmovies.ui.detail.DetailAdapter;
import com.google.android.material.tabs.TabLayout;
import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.databinding.MovieDetailBinding;
import com.safedk.android.utils.Logger;

import app.store.CacheClearTask;
import app.store.ArticleCache;
import app.store.HistoryStore;
import app.store.ReloadSubscriber;
import app.store.ErrorLogger;
import app.db.dao.ArticleDao;
import app.db.dao.ArticleDaoImpl;
import app.strings.StringDecryptor;
import app.log.LogFormatter;
import app.log2.AppUtils;
import me.drakeet.support.toast.ToastCompat;
import app.ads.AdRevenueTracker;
import app.ads.InterstitialAdListener;
import app.ads.RewardDialog;
import app.ads.RewardedAdManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.CharArrayReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;



public class MovieDetailActivity extends CheckActivity implements View.OnClickListener {
    /**
     * Intent extra key for the post link; start writes it and onCallCreate reads it, so both sides
     * always use this same constant.
     */
    private static final String KEY_LINK = StringDecryptor.decrypt("");
    /**
     * Post kinds returned by getPostType; they are only compared for equality, never combined as
     * bit flags.
     */
    public static final int VIDEO_POST = 0x00000001;
    public static final int APP_POST = 0x00000002;

    /**
     * Collects the database lookup, page fetch and "not new" update subscriptions; disposing it in
     * onCallDestroy stops their callbacks from touching views of a destroyed activity.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();

    private MovieDetailBinding mBinding;

    /**
     * Null until dealArticle or dealBlogRes assigns it; showFavo and favoriteArticle check for
     * null because the menu can exist before the article arrives.
     */
    private AppArticle mArticle;
    /**
     * Used both as the database key and as the fetch URL, and rewritten in onCallCreate and again
     * in dealArticle before the network fetch.
     */
    private String mLink;

    /**
     * Display name picked in showArticle: appTitle, or packageId when appTitle is empty.
     */
    private String mPostAppName;
    private String mMovieTitle;
    /**
     * Set in onCreateOptionsMenu; whichever of menu creation and article loading finishes last
     * calls showFavo with both available, so the star ends up right in either order.
     */
    private Menu mMenu;

    /**
     * Becomes true once the reward dialog closes; later play clicks on this activity instance skip
     * the dialog and play at once.
     */
    private boolean mAdRewarded = false;
    /**
     * Bound to the main looper so the delayed runnable can change views on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());


    /**
     * Creation hook of CheckActivity; the binding must be inflated and set as content before
     * setSupportActionBar, since the toolbar comes from the binding.
     */
    @Override
    public void onCallCreate(@Nullable Bundle savedInstanceState) {
        super.onCallCreate(savedInstanceState);

        // Lets the layout run under the status bar, which is made transparent so the backdrop
        // image shows through.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        mBinding = MovieDetailBinding.inflate(getLayoutInflater());

        setContentView(mBinding.getRoot());

        setSupportActionBar(mBinding.toolbar);

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayShowCustomEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeButtonEnabled(true);
        }

        // A missing or empty link finishes the activity; the return keeps findArticle from running
        // with no key.
        mLink = getIntent().getStringExtra(KEY_LINK);

        if (TextUtils.isEmpty(mLink)) {
            finish();
            return;
        }

        // The suffix is appended only when the link lacks it, so a link that already carries it is
        // not extended twice.
        if (!mLink.endsWith(StringDecryptor.decrypt(""))) {
            mLink = LogFormatter.concatDecoded(new StringBuilder(), mLink, "");
        }

        // Runs asynchronously; the result reaches dealArticle later on the main thread.
        findArticle();

        String adMode = AdRevenueTracker.revenueTag;
        InterstitialAdListener adListener = InterstitialAdListener.instance;
        // The interstitial is shown only when the shared listener exists and reports that an ad is
        // ready.
        if (adListener != null && adListener.isReady()) {
            InterstitialAdListener.instance.show();
        }

        // Hides the loading view after 3000 ms, whether or not the article has been shown by then.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBinding.loading.setVisibility(View.GONE);
            }
        }, 3000L);

        // Loads the rewarded ad early so it can be ready by the time the play icon is tapped.
        RewardedAdManager.instance.loadRewardedAd(this);
    }

    @Override
    public void onCallDestroy() {
        super.onCallDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the top icon is handled; showArticle sets this listener on it for video posts only.
        switch (v.getId()) {
            case R.id.top_icon:
                onPlayClick();
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.detail_bar, menu);
        mMenu = menu;
        showFavo();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Home closes the screen, favorite toggles the stored state, and share is consumed with no
        // action; other items go to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            case R.id.full_post_favorite_menu_item:
                favoriteArticle(item);
                return true;

            case R.id.full_post_share_menu_item:
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Results arrive asynchronously, so the activity may already be finishing; the guard skips any
     * view work in that case.
     */
    private void dealArticle(Object data) {
        if (isFinishing() || isDestroyed()) {
            return;
        }

        // An AppArticle means the row was stored locally and is shown at once; any other object
        // means no row matched, so the post is fetched instead.
        if (data instanceof AppArticle) {
            mArticle = (AppArticle) data;
            markArticleNoNew();

            showArticle();
        } else {
            // Another suffix is appended to the link before the page is fetched from the network.
            mLink = LogFormatter.concatDecoded(new StringBuilder(), mLink, "");
            loadBlogPost();
        }
    }

    /**
     * The Pair's first value says whether the page held the expected marker; when true,
     * parseArticleData always built a list of exactly one article, so get(0) has an element to
     * return.
     */
    private void dealBlogRes(Pair<Boolean, List<AppArticle>> data) {
        if (isFinishing() || isDestroyed()) {
            return;
        }

        if (data.first) {
            mArticle = data.second.get(0);

            showArticle();
        } else {
            ToastCompat.makeText(this,
                    StringDecryptor.decrypt(""),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs a Room query by hand on an IO thread and maps the first matching row into an AppArticle
     * field by field; errors print the stack trace and finish the activity.
     */
    private void findArticle() {
        Disposable d = Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // The DAO is cast to ArticleDaoImpl to reach its database field; any other
                // implementation throws ClassCastException, which goes to the error consumer and
                // finishes the activity.
                ArticleDao dao = OurDatabase.get().appArticleDao();
                String link = mLink;
                ArticleDaoImpl daoImpl = (ArticleDaoImpl) dao;
                StringDecryptor.decrypt("");
                // look up the stored article by its link
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire(StringDecryptor.decrypt(""), 1);
                // The query has one argument; a null link is bound as SQL NULL instead of a
                // string.
                if (link == null) {
                    query.bindNull(1);
                } else {
                    query.bindString(1, link);
                }
                daoImpl.database.assertNotSuspendingTransaction();
                // Cursor is neither copied nor cancellable here; it is closed in the finally block
                // below.
                Cursor cursor = DBUtil.query(daoImpl.database, query, false, null);
                AppArticle article;
                try {
                    // Each getColumnIndexOrThrow throws IllegalArgumentException if the column is
                    // missing, which ends in the error consumer and finishes the activity.
                    int appTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
                    int authorIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
                    int checkedIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
                    int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
                    int disabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
                    int guidIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
                    int isNewIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
                    int linkIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
                    int notAvailableCountriesIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
                    int packageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
                    int playedSecondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
                    int pubDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
                    int ratingIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
                    int thumbnailIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
                    int totalSecondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
                    int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
                    int youtubeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
                    // Only the first row is read; if several rows share the link, the others are
                    // ignored.
                    if (cursor.moveToFirst()) {
                        article = new AppArticle();
                        article.appTitle = cursor.getString(appTitleIndex);
                        article.author = cursor.getString(authorIndex);
                        // Boolean columns are stored as integers: NULL stays null, 0 becomes false
                        // and any other value, such as 1, becomes true.
                        Integer checkedValue;
                        if (cursor.isNull(checkedIndex)) {
                            checkedValue = null;
                        } else {
                            checkedValue = cursor.getInt(checkedIndex);
                        }
                        article.checked = checkedValue == null ? null : Boolean.valueOf(checkedValue.intValue() != 0);
                        article.content = cursor.getString(contentIndex);
                        article.date = cursor.getString(dateIndex);
                        article.description = cursor.getString(descriptionIndex);
                        Integer disabledValue;
                        if (cursor.isNull(disabledIndex)) {
                            disabledValue = null;
                        } else {
                            disabledValue = cursor.getInt(disabledIndex);
                        }
                        article.disabled = disabledValue == null ? null : Boolean.valueOf(disabledValue.intValue() != 0);
                        article.guid = cursor.getString(guidIndex);
                        if (cursor.isNull(idIndex)) {
                            article.id = null;
                        } else {
                            article.id = cursor.getLong(idIndex);
                        }
                        Integer isNewValue;
                        if (cursor.isNull(isNewIndex)) {
                            isNewValue = null;
                        } else {
                            isNewValue = cursor.getInt(isNewIndex);
                        }
                        article.isNew = isNewValue == null ? null : Boolean.valueOf(isNewValue.intValue() != 0);
                        article.link = cursor.getString(linkIndex);
                        article.notAvailableCountries = cursor.getString(notAvailableCountriesIndex);
                        article.packageId = cursor.getString(packageIdIndex);
                        if (cursor.isNull(playedSecondsIndex)) {
                            article.playedSeconds = null;
                        } else {
                            article.playedSeconds = cursor.getInt(playedSecondsIndex);
                        }
                        article.pubDate = cursor.getString(pubDateIndex);
                        article.rating = cursor.getString(ratingIndex);
                        article.thumbnail = cursor.getString(thumbnailIndex);
                        article.title = cursor.getString(titleIndex);
                        if (cursor.isNull(totalSecondsIndex)) {
                            article.totalSeconds = null;
                        } else {
                            article.totalSeconds = cursor.getInt(totalSecondsIndex);
                        }
                        article.version = cursor.getString(versionIndex);
                        article.youtubeId = cursor.getString(youtubeIdIndex);
                    } else {
                        article = null;
                    }
                } finally {
                    // Closing the cursor and releasing the query happen even when mapping throws,
                    // so the statement goes back to Room's pool.
                    cursor.close();
                    query.release();
                }

                // RxJava 2 does not allow a callable to emit null, so a plain Object signals "no
                // row" and dealArticle tells it apart with instanceof.
                if (article == null) {
                    return new Object();
                }

                return article;
            }
        })

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        dealArticle(o);
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object throwable) throws Exception {
                        ((Throwable) throwable).printStackTrace();
                        // Any failure in the lookup closes the screen, since there is nothing to
                        // show.
                        finish();
                    }
                });

        mDisposable.add(d);
    }

    /**
     * Fetches mLink with Jsoup on an IO thread and emits a Pair whose first value tells
     * dealBlogRes whether parsing was done.
     */
    private void loadBlogPost() {
        Disposable d = Observable.fromCallable(new Callable() {
            @Override
            public Object call() throws Exception {
                // fetch the post page and parse it, taking the charset from the BOM, meta tags or XML declaration
                String link = mLink;
                // Jsoup throws on network errors and on non-success HTTP status, and the error
                // consumer then finishes the activity.
                Document doc = Jsoup.connect(link).get();

                // The page is parsed only if its HTML contains the marker string; otherwise the
                // Pair carries false and a null list.
                if (doc.html().contains(StringDecryptor.decrypt(""))) {
                    List<AppArticle> articleList = parseArticleData(doc);
                    return Pair.create(true, articleList);
                } else {
                    return Pair.create(false, null);
                }
            }
        })

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Both branches of call return a Pair, so this cast matches what the
                        // callable emits.
                        Pair<Boolean, List<AppArticle>> pair = (Pair<Boolean, List<AppArticle>>) o;
                        dealBlogRes(pair);
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ((Throwable) o).printStackTrace();
                        finish();
                    }
                });

        mDisposable.add(d);
    }

    /**
     * Clears the "new" flag in storage the first time a stored post is opened; a null or false
     * isNew skips the write.
     */
    private void markArticleNoNew() {
        if (mArticle.isNew != null && mArticle.isNew) {
            Disposable d = Observable.fromCallable(new Callable() {
                @Override
                public Object call() throws Exception {
                    // The shared mArticle is changed on the IO thread and then written back
                    // through insertArticle.
                    mArticle.isNew = false;
                    ((ArticleDaoImpl) OurDatabase.get()
                            .appArticleDao())
                            .insertArticle(mArticle);
                    // Emits a plain Object because RxJava 2 rejects null; success needs no
                    // handling, and failures are only logged without closing the screen.
                    return new Object();
                }
            })

                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {

                        }
                    }, new Consumer() {
                        @Override
                        public void accept(Object throwable) throws Exception {
                            ((Throwable) throwable).printStackTrace();
                        }
                    });

            mDisposable.add(d);
        }
    }

    private TabLayout.Tab newTab(String title) {
        return mBinding.tabLayout.newTab().setText(title);
    }

    /**
     * Requires mArticle to be set; both dealArticle and dealBlogRes assign it before calling here.
     */
    private void showArticle() {
        if (TextUtils.isEmpty(mArticle.appTitle)) {
            mPostAppName = mArticle.packageId;
        } else {
            mPostAppName = mArticle.appTitle;
        }

        // Example: appTitle "", packageId "a.b", title "Film" gives mPostAppName "a.b" and a
        // toolbar title of "Film".
        if ("".equals(mPostAppName)
                && mArticle.title != null) {
            mMovieTitle = mArticle.title;
        }

        if (TextUtils.isEmpty(mArticle.appTitle)) {
            mBinding.collapsingToolbar.setTitle(mArticle.title);
        } else {
            mBinding.collapsingToolbar.setTitle(mPostAppName);
        }

        // article thumbnail
        String thumbUrl;
        // Video posts use a thumbnail URL built from youtubeId and a clickable play icon; app
        // posts show their stored thumbnail in the icon, with no click listener.
        if (getPostType(mArticle) == VIDEO_POST) {
            mBinding.backgroundIv.setAlpha(1f);

            String youtubeId = mArticle.youtubeId;
            // youtubeId is formatted into a URL pattern to get the preview image.
            thumbUrl = String.format(StringDecryptor.decrypt(""), youtubeId);

            mBinding.topIcon.setVisibility(View.VISIBLE);
            mBinding.topIcon.setImageResource(R.drawable.ic_play_semi_trans);
            mBinding.topIcon.setOnClickListener(this);
        } else {
            thumbUrl = mArticle.thumbnail;
            RequestBuilder<Drawable> iconRequest = AppUtils.getPresenter(this).load(thumbUrl);
            iconRequest.transition(DrawableTransitionOptions.withCrossFade());
            iconRequest.into(mBinding.topIcon);
        }

        // The backdrop always loads thumbUrl, over a black placeholder, center-cropped and
        // cross-faded in.
        RequestBuilder<Drawable> backgroundOptions = AppUtils.getPresenter(this)
                .load(thumbUrl)
                .placeholder(new ColorDrawable(0xff000000));
        RequestBuilder<Drawable> backgroundRequest = backgroundOptions.centerCrop();
        backgroundRequest.transition(DrawableTransitionOptions.withCrossFade());
        backgroundRequest.into(mBinding.backgroundIv);

        // Both tabs must be added before the adapter is built, because the adapter receives the
        // tab count, here 2, when it is created.
        mBinding.tabLayout.addTab(newTab(StringDecryptor.decrypt("")));
        mBinding.tabLayout.addTab(newTab(StringDecryptor.decrypt("")));

        DetailAdapter adapter = new DetailAdapter(getSupportFragmentManager(),
                mBinding.tabLayout.getTabCount(),
                mArticle);
        mBinding.vp.setAdapter(adapter);

        // The pager moves the tab indicator and the tab listener moves the pager, which keeps the
        // two in step in both directions.
        mBinding.vp.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mBinding.tabLayout));
        mBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mBinding.vp.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        showFavo();
    }

    /**
     * A null or empty youtubeId makes the post an app post; any other value makes it a video post.
     */
    public static int getPostType(AppArticle article) {
        if (TextUtils.isEmpty(article.youtubeId)) {
            return APP_POST;
        } else {
            return VIDEO_POST;
        }
    }

    /**
     * Plays at once after a reward has been granted on this screen; otherwise the reward dialog
     * comes first.
     */
    public void onPlayClick() {
        if (mAdRewarded) {
            gotoPlay();
        } else {
            showAd();
        }
    }

    private void showAd() {
        String title = getString(R.string.ads_watch_video_for_play_title);
        String message = getString(R.string.ads_watch_video_for_play);
        RewardDialog dialog = new RewardDialog(title, message, null, null);
        // Closing the dialog sets the reward flag and starts playback, so the next tap goes
        // straight to play.
        dialog.dismissListener = new RewardDialog.CloseListener() {
            @Override
            public void onClose() {
                mAdRewarded = true;
                gotoPlay();
            }
        };
        dialog.show(this);
    }

    private void gotoPlay() {
        // Passes the video id, thumbnail and title of the current article to the player screen.
        PlayActivity.start(MovieDetailActivity.this, mArticle.youtubeId, mArticle.thumbnail, mArticle.title);
    }

    /**
     * Builds exactly one AppArticle from tag text in the fetched page; Jsoup's Elements.text joins
     * the text of all matches with spaces and gives an empty string when nothing matches.
     */
    private static List<AppArticle> parseArticleData(Document doc) {
        List<AppArticle> list = new ArrayList<>();
        AppArticle article = new AppArticle();

        Elements els = doc.getElementsByTag(StringDecryptor.decrypt(""));
        String guid = els.text();
        els = doc.getElementsByTag(StringDecryptor.decrypt(""));
        String pubDate = els.text();

        article.guid = guid;
        article.pubDate = pubDate;

        try {
            // pubDate is parsed with one pattern in an English locale and reformatted with another
            // in the default locale; if parsing fails, date stays unset while pubDate keeps the
            // raw text.
            SimpleDateFormat sdf = new SimpleDateFormat(StringDecryptor.decrypt(""), Locale.ENGLISH);
            SimpleDateFormat nsdf = new SimpleDateFormat(StringDecryptor.decrypt(""));
            pubDate = nsdf.format(sdf.parse(pubDate));
            article.date = pubDate;
        } catch (Throwable t) {
            t.printStackTrace();
        }

        els = doc.getElementsByTag(StringDecryptor.decrypt(""));
        // The tag match is narrowed further by a CSS selector before its text is read.
        els = els.select(StringDecryptor.decrypt(""));
        String title = els.text();

        els = doc.getElementsByTag(StringDecryptor.decrypt(""));
        els = els.select(StringDecryptor.decrypt(""));
        String link = els.text();

        els = doc.getElementsByTag(StringDecryptor.decrypt(""));
        String description = els.text();

        els = doc.getElementsByTag(StringDecryptor.decrypt(""));
        String content = els.text();

        els = doc.getElementsByTag(StringDecryptor.decrypt(""));
        String author = els.text();

        els = doc.getElementsByTag(StringDecryptor.decrypt(""));
        String packageId = els.text();

        els = doc.getElementsByTag(StringDecryptor.decrypt(""));
        // Elements.attr reads the attribute from the first matched element that has it, or gives
        // an empty string.
        String thumbnail = els.attr(StringDecryptor.decrypt(""));

        els = doc.getElementsByTag(StringDecryptor.decrypt(""));
        String appTitle = els.text();

        els = doc.getElementsByTag(StringDecryptor.decrypt(""));
        String notAvailableCountries = els.text();

        els = doc.getElementsByTag(StringDecryptor.decrypt(""));
        String rating = els.text();

        els = doc.getElementsByTag(StringDecryptor.decrypt(""));
        String version = els.text();

        els = doc.getElementsByTag(StringDecryptor.decrypt(""));
        String youtubeId = els.text();

        article.title = title;
        article.link = link;
        article.description = description;
        article.content = content;
        // Fields not found in the page get fixed values: checked true, disabled false, isNew false
        // and both second counters 0.
        article.checked = true;
        article.author = author;
        article.packageId = packageId;
        article.thumbnail = thumbnail;
        article.appTitle = appTitle;
        article.notAvailableCountries = notAvailableCountries;
        article.rating = rating;
        article.version = version;
        article.youtubeId = youtubeId;
        article.disabled = false;
        article.isNew = false;
        article.playedSeconds = 0;
        article.totalSeconds = 0;
        list.add(article);

        return list;
    }

    /**
     * Toggles the article's guid in the shared history list, saves it and swaps the star icon;
     * afterwards a cache-clear task runs on an IO thread and its result goes to a reload
     * subscriber.
     */
    private void favoriteArticle(MenuItem item) {
        HistoryStore store = ArticleCache.history;
        AppArticle article = mArticle;
        String guid;
        boolean hasIt;
        // No article or no guid counts as "not favored".
        if (article != null && (guid = article.guid) != null) {
            hasIt = store.items.contains(guid);
        } else {
            hasIt = false;
        }

        if (hasIt) {
            HistoryStore removeStore = ArticleCache.history;
            AppArticle current = mArticle;
            if (current != null) {
                String currentGuid = current.guid;
                if (currentGuid != null) {
                    List<String> guids = removeStore.items;
                    // contains already found the guid, so indexOf gives a valid position; only the
                    // first occurrence is removed.
                    guids.remove(guids.indexOf(currentGuid));
                    removeStore.save();
                }
            }
            item.setIcon(R.drawable.ic_star_border_white_24dp);
        } else {
            HistoryStore addStore = ArticleCache.history;
            AppArticle current = mArticle;
            if (current != null) {
                String currentGuid = current.guid;
                if (currentGuid != null) {
                    addStore.items.add(currentGuid);
                    addStore.save();
                }
            }
            item.setIcon(R.drawable.ic_star_white_24dp);
        }

        // Runs after every toggle; failures go to ErrorLogger.
        Observable.fromCallable(new CacheClearTask())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReloadSubscriber(), new ErrorLogger());
    }

    /**
     * Sets the filled star when the article's guid is in the history list; otherwise the icon is
     * left unchanged.
     */
    private void showFavo() {
        // Returns early when the menu does not exist yet; onCreateOptionsMenu calls this again
        // once it does.
        if (mMenu == null) {
            return;
        }

        HistoryStore store = ArticleCache.history;
        AppArticle article = mArticle;
        String guid;
        boolean hasIt;
        if (article != null && (guid = article.guid) != null) {
            hasIt = store.items.contains(guid);
        } else {
            hasIt = false;
        }
        if (hasIt) {
            mMenu.findItem(R.id.full_post_favorite_menu_item).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_star_white_24dp));
        }
    }

    /**
     * Puts the link under KEY_LINK, passes the intent through dealStarter, then starts it through
     * the logging helper.
     */
    public static void start(Context context, String link) {
        Intent intent = new Intent(context, MovieDetailActivity.class);
        intent.putExtra(KEY_LINK, link);
        dealStarter(context, intent);
        startActivityLogged(context, intent);
    }

    // logs the call before starting the activity
    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored after logging, without starting anything.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
