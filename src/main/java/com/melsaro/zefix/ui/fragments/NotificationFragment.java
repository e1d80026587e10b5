/*
 * Lists the movies stored from the last push result and uses the Realm search cache's copy of a
 * movie whenever one exists. setupUI loads the stored result, maps each movie through the cache
 * and shows them as a vertical list in the RecyclerMoviesView. When the stored list is null or
 * empty, it shows the no-data view instead.
 */
package com.melsaro.zefix.ui.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.base.BaseFragment;
import com.melsaro.zefix.dao.realm.CytenixSearchRealm;
import com.melsaro.zefix.databinding.FragmentNotificationBinding;
import com.melsaro.zefix.network.model.Cytenix;
import com.melsaro.zefix.ui.adapter.CytenixAdapter;
import com.melsaro.zefix.ui.views.RecyclerMoviesView;

import app.storage.PushResultStore;
import app.data.realm.RealmDao;

import java.util.ArrayList;
import java.util.LinkedList;

public class NotificationFragment extends BaseFragment<FragmentNotificationBinding> {
    public static NotificationFragment newInstance() {
        return new NotificationFragment();
    }

    @Override
    public void logScreenView() {

    }

    public void loadAds() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void setupUI(){
        LinkedList<Cytenix> movies = PushResultStore.loadPushResult(getContext()).getMovies();
        if (movies != null && movies.size() > 0) {
            ArrayList<Cytenix> moviesList = new ArrayList<>();
            RealmDao<CytenixSearchRealm> realmRealmDao = new RealmDao<>(CytenixSearchRealm.class);

            // Keeps the push order and falls back to the pushed copy when the cache has no entry.
            // For example, three pushed movies of which only the second is cached give pushed,
            // cached, pushed.
            for (Cytenix cytenix : movies) {
                CytenixSearchRealm cytenixSearchRealm = realmRealmDao.findByKey(cytenix.getId());
                if (cytenixSearchRealm != null) {
                    moviesList.add(cytenixSearchRealm.getCytenix());
                } else {
                    moviesList.add(cytenix);
                }
            }

            // Closed only after the loop, because every findByKey call uses this DAO.
            realmRealmDao.close();

            RecyclerMoviesView moviesView = mBinding.movies;
            // Hides the row title and replaces the view's layout manager with a vertical
            // LinearLayoutManager, so the same movie-row view shows a full list.
            moviesView.binding.layoutTitle.setVisibility(View.GONE);
            moviesView.binding.recyclerView.setLayoutManager(new LinearLayoutManager(moviesView.getContext()));
            CytenixAdapter adapter = new CytenixAdapter(this, R.layout.item_cytenix_vertical, new ArrayList<>(moviesList));
            // The adapter is stored in the view's adapter field and also set on the RecyclerView,
            // so both refer to the same instance.
            moviesView.adapter = adapter;
            moviesView.binding.recyclerView.setAdapter(adapter);
            moviesView.setVisibility(View.VISIBLE);
        } else {
            mBinding.noData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_notification;
    }
}
