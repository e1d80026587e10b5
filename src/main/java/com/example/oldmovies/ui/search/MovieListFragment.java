/*
 * Lists the cached articles for one tag in a three-column grid and opens the detail screen when an
 * item is tapped. newInstance stores the tag, and onCreate reads it and starts the event bus only
 * for one particular tag. onCreateView starts loadArticle, which reads ArticleCache on an IO
 * thread and hands a new list to showArticles on the main thread. A ReloadEvent runs the same load
 * again. onDestroy disposes the pending load and detaches the adapter's listener.
 */
package com.example.oldmovies.ui.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.oldmovies.MovieDetailActivity;
import com.example.oldmovies.base.EventFragment;
import com.example.oldmovies.db.entity.AppArticle;
import com.melsaro.zefix.databinding.MovieListBinding;

import app.holder.item.ReloadEvent;
import app.store.ArticleCache;
import app.strings.StringDecryptor;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MovieListFragment extends EventFragment implements ArticleAdapter.OnItemClickListener {

    private static final String KEY_TAG_KEY = StringDecryptor.decrypt("");
    private MovieListBinding mBinding;
    private String mTag;
    private ArticleAdapter mAdapter;
    private List<AppArticle> mList;

    private Disposable mDisposable;

    public static MovieListFragment newInstance(String tag) {

        Bundle args=new Bundle();
        args.putString(KEY_TAG_KEY, tag);

        MovieListFragment fragment = new MovieListFragment();
        fragment.setArguments(args);
        // A retained instance survives configuration changes, so onCreate and mTag persist while
        // onCreateView, and with it loadArticle, runs again for each new view.
        fragment.setRetainInstance(true);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTag = getArguments().getString(KEY_TAG_KEY);

        // Only the list whose tag equals this fixed value calls startEventBus; lists with other
        // tags skip it here.
        if (StringDecryptor.decrypt("").equals(mTag)) {
            startEventBus();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = MovieListBinding.inflate(inflater, container, false);
        mBinding.rv.setHasFixedSize(true);
        // A placeholder manager, which showArticles replaces with a grid once data arrives.
        mBinding.rv.setLayoutManager(new LinearLayoutManager(requireContext()));

        loadArticle();

        return mBinding.getRoot();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // The keyboard is hidden whenever this page becomes the visible one.
            SearchFragment.hideKeyboard(getActivity());
        }
    }

    private void loadArticle() {
        mDisposable = Observable.fromCallable(new Callable() {
            @Override
            public Object call() throws Exception {
                // A new list is returned, so a null cache result still yields an empty list, and
                // the ad removal in showArticles never changes the cache's own list.
                ArrayList<AppArticle> results = new ArrayList<>();

                List<AppArticle> appArticles = ArticleCache.loadArticles(mTag);
                if (appArticles != null) {
                    results.addAll(appArticles);
                }

                return results;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        List<AppArticle> list = (List<AppArticle>) o;
                        showArticles(list);
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Throwable throwable = (Throwable) o;
                        // Errors are only printed; the view keeps whatever it showed before.
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Disposing stops a late result from reaching showArticles, whose requireContext would
        // throw after the fragment is destroyed.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }

        if (mAdapter != null) {
            mAdapter.setOnItemClickListener(null);
        }
    }

    private void showArticles(List<AppArticle> list) {
        if (list.isEmpty()) {
            mBinding.empty.setVisibility(View.VISIBLE);
        } else {
            mBinding.empty.setVisibility(View.GONE);
        }

        // mList and the adapter share this list, so the positions the adapter reports index the
        // same ad-free items.
        mList = list;

        // The iterator's remove is used because removing through the list during a for-each loop
        // throws ConcurrentModificationException.
        Iterator<AppArticle> iterator = list.iterator();
        while (iterator.hasNext()) {
            AppArticle appArticle = iterator.next();
            if (appArticle.isAd) {
                iterator.remove();
            }
        }

        // Each load builds a new adapter and grid instead of updating the old one.
        mAdapter = new ArticleAdapter(requireContext(), list);
        mAdapter.setOnItemClickListener(this);
        mBinding.rv.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        mBinding.rv.setAdapter(mAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFavoriteChanged(ReloadEvent event) {

        // Reloads only while the fragment is attached and not being removed, since showArticles
        // needs a live view and context.
        if (isAdded() && !isDetached() && !isRemoving()) {
            loadArticle();
        }
    }

    @Override
    public void onItemClick(int pos) {
        if (mList == null) { return; }
        // Guards against a stale position left over after the list was replaced.
        if (pos >= mList.size()) { return; }

        AppArticle article = mList.get(pos);
        // Clears the flag on the in-memory object, and notifyDataSetChanged rebinds so the "new"
        // tag disappears.
        article.isNew = false;
        mAdapter.notifyDataSetChanged();

        MovieDetailActivity.start(requireContext(), article.link);
    }
}
