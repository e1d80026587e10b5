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

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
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
import app.image.ImageRequest;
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

import org.jsoup.Connection;
import org.jsoup.UncheckedIOException;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.i_2;
import org.jsoup.nodes.j_2;
import org.jsoup.nodes.m_2;
import org.jsoup.select.Elements;

import app.device2.f_2;

import v.a.a.a.b;

public class MovieDetailActivity extends CheckActivity implements View.OnClickListener {
    private static final String KEY_LINK = StringDecryptor.decrypt("");
    public static final int VIDEO_POST = 0x00000001;
    public static final int APP_POST = 0x00000002;

    private CompositeDisposable mDisposable = new CompositeDisposable();

    private MovieDetailBinding mBinding;

    private AppArticle mArticle;
    private String mLink;

    private String mPostAppName;
    private String mMovieTitle;
    private Menu mMenu;

    private boolean mAdRewarded = false;
    private Handler mHandler = new Handler(Looper.getMainLooper());


    @Override
    public void onCallCreate(@Nullable Bundle savedInstanceState) {
        super.onCallCreate(savedInstanceState);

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

        mLink = getIntent().getStringExtra(KEY_LINK);

        if (TextUtils.isEmpty(mLink)) {
            finish();
            return;
        }

        if (!mLink.endsWith(StringDecryptor.decrypt(""))) {
            mLink = LogFormatter.concatDecoded(new StringBuilder(), mLink, "");
        }

        findArticle();

        String adMode = AdRevenueTracker.mode;
        InterstitialAdListener adListener = InterstitialAdListener.instance;
        if (adListener != null && adListener.isReady()) {
            InterstitialAdListener.instance.show();
        }

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBinding.loading.setVisibility(View.GONE);
            }
        }, 3000L);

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

    private void dealArticle(Object data) {
        if (isFinishing() || isDestroyed()) {
            return;
        }

        if (data instanceof AppArticle) {
            mArticle = (AppArticle) data;
            markArticleNoNew();

            showArticle();
        } else {
            mLink = LogFormatter.concatDecoded(new StringBuilder(), mLink, "");
            loadBlogPost();
        }
    }

    private void dealBlogRes(Pair<Boolean, List<AppArticle>> data) {
        if (isFinishing() || isDestroyed()) {
            return;
        }

        if (data.first) {
            mArticle = data.second.get(0);

            showArticle();
        } else {
            b.a(this,
                    StringDecryptor.decrypt(""),
                    Toast.LENGTH_SHORT).a_4.show();
        }
    }

    private void findArticle() {
        Disposable d = Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                ArticleDao dao = OurDatabase.get().appArticleDao();
                String link = mLink;
                ArticleDaoImpl daoImpl = (ArticleDaoImpl) dao;
                StringDecryptor.decrypt("");
                // look up the stored article by its link
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire(StringDecryptor.decrypt(""), 1);
                if (link == null) {
                    query.bindNull(1);
                } else {
                    query.bindString(1, link);
                }
                daoImpl.database.assertNotSuspendingTransaction();
                Cursor cursor = DBUtil.query(daoImpl.database, query, false, null);
                AppArticle article;
                try {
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
                    if (cursor.moveToFirst()) {
                        article = new AppArticle();
                        article.appTitle = cursor.getString(appTitleIndex);
                        article.author = cursor.getString(authorIndex);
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
                    cursor.close();
                    query.release();
                }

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
                        finish();
                    }
                });

        mDisposable.add(d);
    }

    private void loadBlogPost() {
        Disposable d = Observable.fromCallable(new Callable() {
            @Override
            public Object call() throws Exception {
                // fetch the post page and parse it, taking the charset from the BOM, meta tags or XML declaration
                String link = mLink;
                x.g.e.b connection = new x.g.e.b();
                f_2.f0(link, StringDecryptor.decrypt(""));
                x.g.c request = connection.a_4;
                URL url;
                try {
                    String encodedUrl;
                    try {
                        encodedUrl = x.g.e.b.b(new URL(link)).toExternalForm();
                    } catch (Exception e) {
                        encodedUrl = link;
                    }
                    url = new URL(encodedUrl);
                } catch (MalformedURLException e) {
                    throw new IllegalArgumentException(LogFormatter.concatPrefixed("", new StringBuilder(), link), e);
                }
                x.g.e.b.b_2 requestBase = (x.g.e.b.b_2) request;
                requestBase.h(url);

                Connection.Method method = Connection.Method.GET;
                x.g.e.b.b_2 methodRequest = (x.g.e.b.b_2) connection.a_4;
                f_2.i0(method, StringDecryptor.decrypt(""));
                methodRequest.b_3 = method;
                x.g.e.b.d response = x.g.e.b.d.i(connection.a_4, null);
                connection.b_3 = response;
                f_2.S(response.j, StringDecryptor.decrypt(""));
                if (response.e_4 != null) {
                    byte[] bodyBytes = response.e_4.array();
                    response.f = new ByteArrayInputStream(bodyBytes);
                    response.k = false;
                }
                f_2.O(response.k, StringDecryptor.decrypt(""));
                InputStream bodyStream = response.f;
                String charsetName = response.h;
                String baseUri = response.a_4.toExternalForm();
                x.g.g.e_2 parser = ((x.g.e.b.c) response.m).j;
                Pattern charsetPattern = x.g.e.a.a_4;
                Document doc;
                if (bodyStream != null) {
                    x.g.f.a input = x.g.f.a.a(bodyStream, 32768, 0);
                    input.mark(32768);
                    f_2.S(true, StringDecryptor.decrypt(""));
                    int remaining = 5119;
                    BufferedInputStream limitedStream = x.g.f.a.a(input, 32768, 5119);
                    f_2.S(true, StringDecryptor.decrypt(""));
                    byte[] readBuffer = new byte[5119];
                    ByteArrayOutputStream output = new ByteArrayOutputStream(5119);
                    while (true) {
                        int read = limitedStream.read(readBuffer);
                        if (read == -1) {
                            break;
                        }
                        if (read >= remaining) {
                            output.write(readBuffer, 0, remaining);
                            break;
                        }
                        remaining -= read;
                        output.write(readBuffer, 0, read);
                    }
                    ByteBuffer firstBytes = ByteBuffer.wrap(output.toByteArray());
                    int fullyRead = input.read() == -1 ? 1 : 0;
                    input.reset();
                    firstBytes.mark();
                    byte[] bom = new byte[4];
                    if (firstBytes.remaining() >= 4) {
                        firstBytes.get(bom);
                        firstBytes.rewind();
                    }
                    x.g.e.a.a_2 bomCharset;
                    if (bom[0] == 0 && bom[1] == 0 && bom[2] == -2 && bom[3] == -1
                            || bom[0] == -1 && bom[1] == -2 && bom[2] == 0 && bom[3] == 0) {
                        String bomName = StringDecryptor.decrypt("");
                        bomCharset = new x.g.e.a.a_2(bomName, false);
                    } else if (bom[0] == -2 && bom[1] == -1 || bom[0] == -1 && bom[1] == -2) {
                        String bomName = StringDecryptor.decrypt("");
                        bomCharset = new x.g.e.a.a_2(bomName, false);
                    } else if (bom[0] == -17 && bom[1] == -69 && bom[2] == -65) {
                        String bomName = x.g.e.a.b_3;
                        bomCharset = new x.g.e.a.a_2(bomName, true);
                    } else {
                        bomCharset = null;
                    }
                    if (bomCharset != null) {
                        charsetName = bomCharset.a;
                    }
                    if (charsetName == null) {
                        try {
                            CharBuffer decoded = Charset.forName(x.g.e.a.b_3).decode(firstBytes);
                            if (decoded.hasArray()) {
                                char[] chars = decoded.array();
                                CharArrayReader reader = new CharArrayReader(chars);
                                doc = parser.a.d(reader, baseUri, parser);
                            } else {
                                String text = decoded.toString();
                                doc = parser.a.d(new StringReader(text), baseUri, parser);
                            }
                        } catch (UncheckedIOException e) {
                            throw e.ioException();
                        }
                        Iterator<Element> metaElements = doc.H0(StringDecryptor.decrypt(""))
                                .iterator();
                        String foundCharset = null;
                        while (metaElements.hasNext()) {
                            j_2 meta = metaElements.next();
                            if (meta.W(StringDecryptor.decrypt(""))) {
                                foundCharset = x.g.e.a.a(meta.g(StringDecryptor.decrypt("")));
                            }
                            if (foundCharset == null && meta.W(StringDecryptor.decrypt(""))) {
                                foundCharset = meta.g(StringDecryptor.decrypt(""));
                            }
                            if (foundCharset != null) {
                                break;
                            }
                        }
                        if (foundCharset == null && doc.l() > 0) {
                            j_2 firstChild = doc.k(0);
                            i_2 declaration;
                            if (firstChild instanceof m_2) {
                                declaration = (m_2) firstChild;
                            } else if (firstChild instanceof org.jsoup.nodes.d) {
                                org.jsoup.nodes.d comment = (org.jsoup.nodes.d) firstChild;
                                if (comment.q0()) {
                                    declaration = comment.p0();
                                } else {
                                    declaration = null;
                                }
                            } else {
                                declaration = null;
                            }
                            if (declaration != null && declaration.n0().equalsIgnoreCase(StringDecryptor.decrypt(""))) {
                                foundCharset = declaration.g(StringDecryptor.decrypt(""));
                            }
                        }
                        String validCharset = x.g.e.a.c(foundCharset);
                        if (validCharset == null || validCharset.equalsIgnoreCase(x.g.e.a.b_3)) {
                            if (fullyRead == 0) {
                                doc = null;
                            }
                        } else {
                            charsetName = validCharset.trim().replaceAll(StringDecryptor.decrypt(""), "");
                            doc = null;
                        }
                    } else {
                        f_2.f0(charsetName,
                                StringDecryptor.decrypt(""));
                        doc = null;
                    }
                    if (doc == null) {
                        if (charsetName == null) {
                            charsetName = x.g.e.a.b_3;
                        }
                        InputStreamReader reader = new InputStreamReader(input, charsetName);
                        BufferedReader bufferedReader = new BufferedReader(reader, 32768);
                        if (bomCharset != null && bomCharset.b) {
                            f_2.R(bufferedReader.skip(1L) == 1L);
                        }
                        try {
                            doc = parser.a.d(bufferedReader, baseUri, parser);
                        } catch (UncheckedIOException e) {
                            throw e.ioException();
                        }
                        Charset charset = Charset.forName(charsetName);
                        doc.j.b = charset;
                        if (!charset.canEncode()) {
                            Charset fallbackCharset = Charset.forName(x.g.e.a.b_3);
                            doc.m = true;
                            Document.OutputSettings settings = doc.j;
                            settings.b = fallbackCharset;
                            Document.OutputSettings.Syntax syntax = settings.g;
                            if (syntax == Document.OutputSettings.Syntax.html) {
                                j_2 metaCharset = doc.H0(StringDecryptor.decrypt("")).first();
                                if (metaCharset != null) {
                                    metaCharset.h(StringDecryptor.decrypt(""), doc.j.b.displayName());
                                } else {
                                    Element head = doc.N0(StringDecryptor.decrypt(""), doc);
                                    if (head != null) {
                                        head.q0(StringDecryptor.decrypt(""))
                                                .h(StringDecryptor.decrypt(""), doc.j.b.displayName());
                                    }
                                }
                                doc.H0(StringDecryptor.decrypt("")).remove();
                            } else if (syntax == Document.OutputSettings.Syntax.xml) {
                                j_2 firstNode = (j_2) doc.m().get(0);
                                if (firstNode instanceof m_2) {
                                    i_2 declaration = (m_2) firstNode;
                                    if (declaration.n0().equals(StringDecryptor.decrypt(""))) {
                                        declaration.h(StringDecryptor.decrypt(""), doc.j.b.displayName());
                                        if (declaration.g(StringDecryptor.decrypt("")) != null) {
                                            declaration.h(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                                        }
                                    } else {
                                        i_2 newDeclaration = new m_2(StringDecryptor.decrypt(""), false);
                                        newDeclaration.h(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                                        newDeclaration.h(StringDecryptor.decrypt(""), doc.j.b.displayName());
                                        f_2.h0(newDeclaration);
                                        doc.d(0, newDeclaration);
                                    }
                                } else {
                                    i_2 newDeclaration = new m_2(StringDecryptor.decrypt(""), false);
                                    newDeclaration.h(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                                    newDeclaration.h(StringDecryptor.decrypt(""), doc.j.b.displayName());
                                    f_2.h0(newDeclaration);
                                    doc.d(0, newDeclaration);
                                }
                            }
                        }
                    }
                    input.close();
                } else {
                    doc = new Document(baseUri);
                }
                response.h = doc.j.b.name();
                response.k = true;
                response.j();

                if (doc.b0().contains(StringDecryptor.decrypt(""))) {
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

    private void markArticleNoNew() {
        if (mArticle.isNew != null && mArticle.isNew) {
            Disposable d = Observable.fromCallable(new Callable() {
                @Override
                public Object call() throws Exception {
                    mArticle.isNew = false;
                    ((ArticleDaoImpl) OurDatabase.get()
                            .appArticleDao())
                            .insertArticle(mArticle);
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

    private void showArticle() {
        if (TextUtils.isEmpty(mArticle.appTitle)) {
            mPostAppName = mArticle.packageId;
        } else {
            mPostAppName = mArticle.appTitle;
        }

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
        if (getPostType(mArticle) == VIDEO_POST) {
            mBinding.backgroundIv.setAlpha(1f);

            String youtubeId = mArticle.youtubeId;
            thumbUrl = String.format(StringDecryptor.decrypt(""), youtubeId);

            mBinding.topIcon.setVisibility(View.VISIBLE);
            mBinding.topIcon.setImageResource(R.drawable.ic_play_semi_trans);
            mBinding.topIcon.setOnClickListener(this);
        } else {
            thumbUrl = mArticle.thumbnail;
            ImageRequest<Drawable> iconRequest = AppUtils.getPresenter(this).r(thumbUrl);
            iconRequest.r0(e.f.a.l.k.e.c.d());
            iconRequest.k0(mBinding.topIcon);
        }

        e.f.a.p.a backgroundOptions = AppUtils.getPresenter(this)
                .r(thumbUrl)
                .q0(new ColorDrawable(0xff000000));
        ImageRequest backgroundRequest = (ImageRequest) backgroundOptions.c0(DownsampleStrategy.c_3, new e.f.a.l.k.c.i_2());
        backgroundRequest.r0(e.f.a.l.k.e.c.d());
        backgroundRequest.k0(mBinding.backgroundIv);

        mBinding.tabLayout.addTab(newTab(StringDecryptor.decrypt("")));
        mBinding.tabLayout.addTab(newTab(StringDecryptor.decrypt("")));

        DetailAdapter adapter = new DetailAdapter(getSupportFragmentManager(),
                mBinding.tabLayout.getTabCount(),
                mArticle);
        mBinding.vp.setAdapter(adapter);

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

    public static int getPostType(AppArticle article) {
        if (TextUtils.isEmpty(article.youtubeId)) {
            return APP_POST;
        } else {
            return VIDEO_POST;
        }
    }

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
        dialog.closeListener = new RewardDialog.CloseListener() {
            @Override
            public void onClose() {
                mAdRewarded = true;
                gotoPlay();
            }
        };
        dialog.show(this);
    }

    private void gotoPlay() {
        PlayActivity.start(MovieDetailActivity.this, mArticle.youtubeId, mArticle.thumbnail, mArticle.title);
    }

    private static List<AppArticle> parseArticleData(Document doc) {
        List<AppArticle> list = new ArrayList<>();
        AppArticle article = new AppArticle();

        Elements els = doc.H0(StringDecryptor.decrypt(""));
        String guid = els.text();
        els = doc.H0(StringDecryptor.decrypt(""));
        String pubDate = els.text();

        article.guid = guid;
        article.pubDate = pubDate;

        try {
            SimpleDateFormat sdf = new SimpleDateFormat(StringDecryptor.decrypt(""), Locale.ENGLISH);
            SimpleDateFormat nsdf = new SimpleDateFormat(StringDecryptor.decrypt(""));
            pubDate = nsdf.format(sdf.parse(pubDate));
            article.date = pubDate;
        } catch (Throwable t) {
            t.printStackTrace();
        }

        els = doc.H0(StringDecryptor.decrypt(""));
        els = els.select(StringDecryptor.decrypt(""));
        String title = els.text();

        els = doc.H0(StringDecryptor.decrypt(""));
        els = els.select(StringDecryptor.decrypt(""));
        String link = els.text();

        els = doc.H0(StringDecryptor.decrypt(""));
        String description = els.text();

        els = doc.H0(StringDecryptor.decrypt(""));
        String content = els.text();

        els = doc.H0(StringDecryptor.decrypt(""));
        String author = els.text();

        els = doc.H0(StringDecryptor.decrypt(""));
        String packageId = els.text();

        els = doc.H0(StringDecryptor.decrypt(""));
        String thumbnail = els.attr(StringDecryptor.decrypt(""));

        els = doc.H0(StringDecryptor.decrypt(""));
        String appTitle = els.text();

        els = doc.H0(StringDecryptor.decrypt(""));
        String notAvailableCountries = els.text();

        els = doc.H0(StringDecryptor.decrypt(""));
        String rating = els.text();

        els = doc.H0(StringDecryptor.decrypt(""));
        String version = els.text();

        els = doc.H0(StringDecryptor.decrypt(""));
        String youtubeId = els.text();

        article.title = title;
        article.link = link;
        article.description = description;
        article.content = content;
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

    private void favoriteArticle(MenuItem item) {
        HistoryStore store = ArticleCache.history;
        AppArticle article = mArticle;
        String guid;
        boolean hasIt;
        if (article != null && (guid = article.guid) != null) {
            hasIt = store.guids.contains(guid);
        } else {
            hasIt = false;
        }

        if (hasIt) {
            HistoryStore removeStore = ArticleCache.history;
            AppArticle current = mArticle;
            if (current != null) {
                String currentGuid = current.guid;
                if (currentGuid != null) {
                    List<String> guids = removeStore.guids;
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
                    addStore.guids.add(currentGuid);
                    addStore.save();
                }
            }
            item.setIcon(R.drawable.ic_star_white_24dp);
        }

        Observable.fromCallable(new CacheClearTask())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReloadSubscriber(), new ErrorLogger());
    }

    private void showFavo() {
        if (mMenu == null) {
            return;
        }

        HistoryStore store = ArticleCache.history;
        AppArticle article = mArticle;
        String guid;
        boolean hasIt;
        if (article != null && (guid = article.guid) != null) {
            hasIt = store.guids.contains(guid);
        } else {
            hasIt = false;
        }
        if (hasIt) {
            mMenu.findItem(R.id.full_post_favorite_menu_item).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_star_white_24dp));
        }
    }

    public static void start(Context context, String link) {
        Intent intent = new Intent(context, MovieDetailActivity.class);
        intent.putExtra(KEY_LINK, link);
        dealStarter(context, intent);
        startActivityLogged(context, intent);
    }

    // logs the call before starting the activity
    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
