/*
 * Searches the stored articles for text typed into a search box and shows the matches in a list.
 * Submitting a query hides the keyboard, shows a progress indicator and clears the list. A
 * background task on the RxJava io scheduler then runs a raw Room query and maps each cursor row
 * to an AppArticle. The results come back on the main thread. Only one search is tracked at a
 * time, through mDisposable, which is disposed before each new search and when the fragment is
 * destroyed.
 */
package com.example.oldmovies.ui.search;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.example.oldmovies.MovieDetailActivity;
import com.example.oldmovies.base.EventFragment;
import com.example.oldmovies.db.OurDatabase;
import com.example.oldmovies.db.entity.AppArticle;
import com.melsaro.zefix.databinding.SearchBinding;

import app.store.ArticleCache;
import app.db.dao.ArticleDao;
import app.db.dao.ArticleDaoImpl;
import app.strings.StringDecryptor;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class SearchFragment extends EventFragment implements ArticleAdapter.OnItemClickListener {

    /**
     * Set in onCreateView; every later method reaches the views through it, so they assume the
     * view has been created.
     */
    private SearchBinding mBinding;
    /**
     * Same list instance the adapter shows, kept so onItemClick can turn an adapter position back
     * into an article; null until the first non-empty result.
     */
    private List<AppArticle> mList;
    /**
     * Handle of the current search; disposing it before a new search stops a result from an older
     * query from being delivered over newer results.
     */
    private Disposable mDisposable;
    private ArticleAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = SearchBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only submitting starts a search; typing alone does nothing because onQueryTextChange
        // returns false and leaves the SearchView's default handling in place.
        mBinding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                search(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

    }

    private void search(String newText) {
        // Null, empty or whitespace-only queries such as "   " return before any UI change, so the
        // previous results stay on screen.
        if (newText == null || newText.trim().isEmpty()) {
            return;
        }

        hideKeyboard(getActivity());
        mBinding.searchView.clearFocus();

        mBinding.cpb.setVisibility(View.VISIBLE);
        mBinding.emptyTv.setVisibility(View.GONE);
        // Clears the old results while the spinner runs; onSearched installs a new adapter only
        // when something was found.
        mBinding.rv.setAdapter(null);

        doSearch(newText);
    }

    /**
     * Static so it works with any Activity; a null activity, as when the fragment is detached,
     * makes it a no-op.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }

        try {
            // Sets the window's soft input mode to keep the keyboard hidden, then also asks the
            // input method manager to hide it from the focused view.
            activity.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            View view = activity.getCurrentFocus();
            // Without a focused view that has a window token there is nothing to hide from, so
            // only the soft input mode applies.
            if (view != null && view.getWindowToken() != null) {
                InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(StringDecryptor.decrypt(""));
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Throwable t) {
            // Any failure here, including a failed cast of the system service, is printed and
            // swallowed so hiding the keyboard never stops a search.
            t.printStackTrace();
        }
    }

    private void doSearch(String query) {
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }

        // When the query equals one fixed string, a boolean flag is committed synchronously to
        // private preferences; the search still runs afterwards in either case.
        if (query.equals(StringDecryptor.decrypt(""))) {
            final SharedPreferences sp = getActivity().getSharedPreferences(StringDecryptor.decrypt(""), Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean(StringDecryptor.decrypt(""), true);
            editor.commit();
        }

        final String q = query;
        // fromCallable runs doSearchIO off the main thread; because the Callable and Consumer are
        // untyped, the result arrives as Object and is cast back to a list.
        mDisposable = Observable.fromCallable(new Callable() {
            @Override
            public Object call() throws Exception {
                return doSearchIO(q);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object obj) throws Exception {
                List<AppArticle> list = (List<AppArticle>) obj;

                onSearched(list);
            }
        }, new Consumer() {
            // Any exception from the query, such as a missing column, is printed and treated like
            // an empty result, so the spinner hides and the empty message shows.
            @Override
            public void accept(Object o) throws Exception {
                ((Throwable) o).printStackTrace();
                onSearched(null);
            }
        });
    }

    private void onSearched(List<AppArticle> list) {
        mBinding.cpb.setVisibility(View.GONE);

        // Both an error (null) and no matches show the empty text and leave the list without an
        // adapter, as search set it.
        if (list == null || list.isEmpty()) {
            mBinding.emptyTv.setVisibility(View.VISIBLE);
            return;
        }

        mBinding.rv.setHasFixedSize(true);
        // A fresh layout manager and adapter are created on every successful search rather than
        // updating the old ones.
        mBinding.rv.setLayoutManager(new LinearLayoutManager(requireContext()));

        mList = list;
        mAdapter = new ArticleAdapter(requireContext(), list);
        mAdapter.setOnItemClickListener(this);
        mBinding.rv.setAdapter(mAdapter);
    }

    private List<AppArticle> doSearchIO(String query) {
        final Map<String, List<AppArticle>> cache = ArticleCache.cache;

        List<AppArticle> list = new ArrayList<>();
        // One substring is replaced and the query is upper-cased before binding, so "casablanca"
        // is matched as "CASABLANCA".
        query = query.replace(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")).toUpperCase();

        OurDatabase database = OurDatabase.get();
        ArticleDao dao = database.appArticleDao();
        String pattern = "" + query + "";
        ArticleDaoImpl daoImpl = (ArticleDaoImpl) dao;
        StringDecryptor.decrypt("");
        // Takes a statement for five arguments from Room's pool; the finally block below must
        // release it back.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(StringDecryptor.decrypt(""), 5);

        // The same pattern is bound to every placeholder of the search query
        for (int index = 1; index <= 5; index++) {
            if (pattern == null) {
                statement.bindNull(index);
            } else {
                statement.bindString(index, pattern);
            }
        }

        // Room's check that this blocking query is not running inside a suspending transaction on
        // the current thread.
        daoImpl.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(daoImpl.database, statement, false, null);
        List<AppArticle> articles;
        try {
            // Column indices are looked up once by name before the row loop; getColumnIndexOrThrow
            // throws if a column is absent, which ends in the error consumer.
            int appTitleColumn = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
            int authorColumn = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
            int checkedColumn = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
            int contentColumn = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
            int dateColumn = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
            int descriptionColumn = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
            int disabledColumn = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
            int guidColumn = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
            int isNewColumn = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
            int linkColumn = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
            int notAvailableCountriesColumn = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
            int packageIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
            int playedSecondsColumn = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
            int pubDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
            int ratingColumn = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
            int thumbnailColumn = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
            int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
            int totalSecondsColumn = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
            int versionColumn = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
            int youtubeIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));

            articles = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                AppArticle article = new AppArticle();
                article.appTitle = cursor.getString(appTitleColumn);
                article.author = cursor.getString(authorColumn);
                Integer checkedValue;
                if (cursor.isNull(checkedColumn)) {
                    checkedValue = null;
                } else {
                    checkedValue = cursor.getInt(checkedColumn);
                }
                // Booleans are stored as integers: null stays null, 0 gives false, and any other
                // value, such as 1 or 2, gives true.
                article.checked = checkedValue == null ? null : Boolean.valueOf(checkedValue.intValue() != 0);
                article.content = cursor.getString(contentColumn);
                article.date = cursor.getString(dateColumn);
                article.description = cursor.getString(descriptionColumn);
                Integer disabledValue;
                if (cursor.isNull(disabledColumn)) {
                    disabledValue = null;
                } else {
                    disabledValue = cursor.getInt(disabledColumn);
                }
                article.disabled = disabledValue == null ? null : Boolean.valueOf(disabledValue.intValue() != 0);
                article.guid = cursor.getString(guidColumn);
                // The id is nullable, so a NULL column becomes a null Long instead of 0.
                if (cursor.isNull(idColumn)) {
                    article.id = null;
                } else {
                    article.id = cursor.getLong(idColumn);
                }
                Integer isNewValue;
                if (cursor.isNull(isNewColumn)) {
                    isNewValue = null;
                } else {
                    isNewValue = cursor.getInt(isNewColumn);
                }
                article.isNew = isNewValue == null ? null : Boolean.valueOf(isNewValue.intValue() != 0);
                article.link = cursor.getString(linkColumn);
                article.notAvailableCountries = cursor.getString(notAvailableCountriesColumn);
                article.packageId = cursor.getString(packageIdColumn);
                if (cursor.isNull(playedSecondsColumn)) {
                    article.playedSeconds = null;
                } else {
                    article.playedSeconds = cursor.getInt(playedSecondsColumn);
                }
                article.pubDate = cursor.getString(pubDateColumn);
                article.rating = cursor.getString(ratingColumn);
                article.thumbnail = cursor.getString(thumbnailColumn);
                article.title = cursor.getString(titleColumn);
                if (cursor.isNull(totalSecondsColumn)) {
                    article.totalSeconds = null;
                } else {
                    article.totalSeconds = cursor.getInt(totalSecondsColumn);
                }
                article.version = cursor.getString(versionColumn);
                article.youtubeId = cursor.getString(youtubeIdColumn);
                articles.add(article);
            }
        } finally {
            // Runs even when mapping throws, so the cursor is closed and the pooled statement
            // returned on every path.
            cursor.close();
            statement.release();
        }

        list.addAll(articles);

        // The list is handed to ArticleCache.insertAds before it is returned, so the UI receives
        // whatever the list holds after that call, not just the query rows.
        ArticleCache.insertAds(list);

        return list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Disposing stops a pending result from reaching onSearched, which uses mBinding and
        // requireContext, after the fragment is gone.
        if (mDisposable != null) {
            mDisposable.dispose();
        }

        if (mAdapter != null) {
            // Clearing the listener drops the adapter's reference back to this fragment.
            mAdapter.setOnItemClickListener(null);
        }
    }

    @Override
    public void onItemClick(int position) {
        // Clicks before any results exist, or at positions past the end of the list, are ignored.
        if (mList == null) {
            return;
        }

        if (position >= mList.size()) {
            return;
        }

        AppArticle article = mList.get(position);
        // Only the in-memory object is changed; this method writes nothing to the database, and
        // notifyDataSetChanged redraws every row so the item shows it.
        article.isNew = Boolean.FALSE;

        mAdapter.notifyDataSetChanged();

        // Opens the detail screen with the article's link as the only data passed.
        MovieDetailActivity.start(requireContext(), article.link);
    }
}
